package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's thread helper: one handler on the main looper for UI work, one cached pool for work
 * that must stay off the main thread.
 */
public final class BackgroundTaskRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newCachedThreadPool();

    private BackgroundTaskRunner() {
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task at once when already on the main thread, otherwise queues it there. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Runs the task on a background thread. */
    public static void runInBackground(Runnable task) {
        background.execute(task);
    }

    /** Runs the task on a background thread. */
    public static void execute(Runnable task) {
        background.execute(task);
    }
}
