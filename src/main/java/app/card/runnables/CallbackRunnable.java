/*
 * Runs one of two actions on a text view, chosen by kind. Kind 0 runs the callback and then shows
 * a not-found message. Any other kind looks up HarmonyOS info and posts either a task built from
 * that info or, when there is none, the callback itself through BackgroundTaskRunner.
 */
package app.card.runnables;

import android.widget.TextView;

import utils.DeviceInfoUtils;
import utils.HarmonyOsInfo;
import task.BackgroundTaskRunner;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Runnable callback;
    public final TextView textView;

    public CallbackRunnable(Runnable runnable, TextView textView, int kind) {
        this.kind = kind;
        this.callback = runnable;
        this.textView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        TextView textView = this.textView;
        Runnable runnable = this.callback;
        switch (kind) {
            case 0:
                runnable.run();
                // The callback runs before the text is set, so anything it writes to this view is
                // overwritten.
                textView.setText("file not found.");
                return;
            default:
                HarmonyOsInfo harmonyOsInfo = DeviceInfoUtils.getHarmonyOsInfo();
                if (harmonyOsInfo != null) {
                    BackgroundTaskRunner.post(new androidx.constraintlayout.motion.widget.a_2(26, textView, harmonyOsInfo));
                } else {
                    BackgroundTaskRunner.post(runnable);
                }
                return;
        }
    }
}
