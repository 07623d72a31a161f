package runner;

import android.widget.ScrollView;
import android.widget.TextView;

import utils.DeviceInfoUtils;
import task.BackgroundTaskRunner;

/**
 * Kind 2: reads /proc/cpuinfo off the main thread into textView, then puts textView into the
 * dialog's scroll view in place of its progress bar (motion a_2 kind 15). owner is the click
 * listener that opened the dialog.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final Object owner;
    public final ScrollView scrollView;
    public final TextView textView;
    public final int kind;

    public ViewUpdateRunnable(Object owner, ScrollView scrollView, TextView textView, int kind) {
        this.owner = owner;
        this.scrollView = scrollView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void run() {
        final String text = DeviceInfoUtils.readCpuInfo();
        BackgroundTaskRunner.post(() -> {
            textView.setText(text.isEmpty() ? "file not found." : text);
            new androidx.constraintlayout.motion.widget.a_2(15, scrollView, textView).run();
        });
    }
}
