/*
 * Event loop bound to the thread passed at construction; getThread returns that thread, which
 * cannot change later.
 */
package coroutine;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadEventLoop extends EventLoopImplBase {
  public final Thread thread;

  public ThreadEventLoop(Thread thread) {
    this.thread = thread;
  }

  @Override
  public final Thread getThread() {
    return this.thread;
  }
}
