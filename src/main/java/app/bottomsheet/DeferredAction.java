/*
 * Runnable with two modes picked by its constructor: kind 0 moves a BottomSheetBehavior to a
 * stored state, and kind 1 takes up to count Runnables from a LinkedBlockingQueue and runs them
 * one after another on the calling thread.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.bugly.proguard.ai;

import java.util.concurrent.LinkedBlockingQueue;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final int count;
    public final Object target;
    public final Object payload;

    public DeferredAction(ai owner, int count, LinkedBlockingQueue queue) {
        this.kind = 1;
        this.target = owner;
        this.count = count;
        this.payload = queue;
    }

    /**
     * The view is stored, but run never reads it; the int becomes the state passed to setState.
     */
    public DeferredAction(BottomSheetBehavior behavior, View view, int state) {
        this.kind = 0;
        this.target = behavior;
        this.payload = view;
        this.count = state;
    }

    @Override
    public final void run() {
        int count = this.kind;
        int count2 = this.count;
        Object payload = this.payload;
        switch (count) {
            case 0:
                BottomSheetBehavior sheet = (BottomSheetBehavior) this.target;
                // Material's startSettling is private in 1.11; setState settles the sheet's view
                // into the state the same way.
                sheet.setState(count2);
                return;
            default:
                // poll never blocks: with count 3 and two queued tasks, both run, then the third
                // poll returns null and the loop ends early.
                for (int i = 0; i < count2; i += 1) {
                    Runnable task = (Runnable) ((LinkedBlockingQueue) payload).poll();
                    if (task == null) {
                        return;
                    }
                    task.run();
                }
                return;
        }
    }
}
