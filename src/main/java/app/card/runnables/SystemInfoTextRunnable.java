/*
 * Writes into a SystemInfoCard text view either the SDK level once (mode 0) or the device uptime,
 * refreshed in a loop (any other mode).
 */
package app.card.runnables;

import android.os.Build;
import android.os.SystemClock;
import android.widget.TextView;

import com.braronor.deviceinfo.card.SystemInfoCard;

import utils.DeviceInfoUtils;

public final class SystemInfoTextRunnable implements Runnable {

    public final int mode;
    public final SystemInfoCard card;
    public final TextView view;

    public SystemInfoTextRunnable(SystemInfoCard systemInfoCard, TextView textView, int mode) {
        this.mode = mode;
        this.card = systemInfoCard;
        this.view = textView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 writes once and does not repost, so the SDK level is set a single time.
                this.view.setText(String.valueOf(Build.VERSION.SDK_INT));
                return;
            default:
                // Refreshes the uptime every second
                this.view.setText(DeviceInfoUtils.formatUptime(SystemClock.elapsedRealtime()));
                // Reposting this same instance on the card keeps the loop going without any other
                // caller. Each tick reads elapsedRealtime fresh, so a late tick never shows a
                // stale time.
                this.card.postDelayed(this, 1000L);
                return;
        }
    }
}
