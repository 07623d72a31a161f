package fragment;

import com.braronor.deviceinfp.R;

import app.threads.BackgroundTask;
import lordetor.ContainerFragment;

/**
 * Main-thread step of the Bluetooth test's BackgroundTask: kind 0 says the adapter is being
 * switched, kind 1 reports that switching it failed.
 */
public final class ContainerRunnable implements Runnable {
    public final BackgroundTask task;
    public final int kind;

    public ContainerRunnable(BackgroundTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ContainerFragment fragment = (ContainerFragment) task.target;
        if (fragment.isFinished() || fragment.messageView == null) {
            return;
        }
        if (kind == 0) {
            fragment.messageView.setText(R.string.bluetooth_test_start);
        } else {
            fragment.showResult(false);
        }
    }
}
