/*
 * Creates threads through a delegate factory. Each submitted runnable is wrapped in a
 * DispatchRunnable that also receives this factory. Each thread is named from the prefix and a
 * per-factory counter.
 */
package app.threads;

import config.ThreadConfig;
import executor.DispatchRunnable;
import executor.PriorityThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ThreadConfig config;
    public final boolean daemon;

    public NamedThreadFactory(PriorityThreadFactory threadFactory, String namePrefix, boolean daemon) {
        ThreadConfig defaultConfig = ExecutorDefaults.DEFAULT_CONFIG;
        this.threadCount = new AtomicInteger();
        this.delegate = threadFactory;
        this.namePrefix = namePrefix;
        this.config = defaultConfig;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(new DispatchRunnable(1, this, runnable));
        String str = this.namePrefix;
        // getAndIncrement gives each call a distinct number starting at 0, even under concurrent
        // calls; with prefix "disk" the first two threads are named glide-disk-thread-0 and
        // glide-disk-thread-1.
        int andIncrement = this.threadCount.getAndIncrement();
        newThread.setName(new StringBuilder(13 + String.valueOf(str).length()).append("glide-").append(str).append("-thread-").append(andIncrement).toString());
        return newThread;
    }
}
