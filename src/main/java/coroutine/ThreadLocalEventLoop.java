/*
 * Keeps one event loop per thread. getEventLoop returns the calling thread's loop, creating and
 * storing a ThreadEventLoop on that thread's first call.
 */
package coroutine;

import kotlinx.coroutines.EventLoop;

public abstract class ThreadLocalEventLoop {
  public static final ThreadLocal eventLoopHolder = new ThreadLocal();

  public static EventLoop getEventLoop() {
    ThreadLocal holder = eventLoopHolder;
    EventLoop eventLoop = (EventLoop) holder.get();
    if (eventLoop == null) {
      eventLoop = new ThreadEventLoop(Thread.currentThread());
      holder.set(eventLoop);
    }
    return eventLoop;
  }
}
