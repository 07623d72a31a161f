/*
 * Shows device-wide download and upload rates by sampling the total received and sent byte
 * counters on the main thread. start clears the previous sample and posts run. Each run posts
 * itself again one second later, and stop removes the pending run. build must come first for the
 * text views to exist; run skips null views, but refresh does not.
 */
package app.monitor;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

/**
 * Download and upload speed of the whole device, from TrafficStats, refreshed every second.
 */
public final class NetworkMonitor implements MonitorView, Runnable {
    public final DeviceInfoApp context = DeviceInfoApp.instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public View rootView;
    public TextView downView;
    public TextView upView;

    /**
     * -1 means no previous sample, so the first run after start shows zero rather than a rate
     * against stale counters.
     */
    public long lastRx = -1;
    public long lastTx = -1;
    public long lastTime;

    @Override
    public final void build() {
        rootView = LayoutInflater.from(context).inflate(R.layout.monitor_network, null);
        downView = rootView.findViewById(R.id.val_download);
        upView = rootView.findViewById(R.id.val_upload);
    }

    @Override
    public final void start() {
        lastRx = -1;
        lastTx = -1;
        handler.post(this);
    }

    @Override
    public final void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        long now = SystemClock.elapsedRealtime();
        long downSpeed = 0;
        long upSpeed = 0;
        // A rate needs a previous sample, a positive time step and counters the device supports.
        if (lastRx >= 0 && now > lastTime && rx != TrafficStats.UNSUPPORTED) {
            // Bytes per second from the byte difference and the milliseconds elapsed: 500000 bytes
            // over 1000 ms gives 500000. Multiplying before dividing keeps the fraction of a
            // second.
            downSpeed = (rx - lastRx) * 1000 / (now - lastTime);
            upSpeed = (tx - lastTx) * 1000 / (now - lastTime);
        }
        lastRx = rx;
        lastTx = tx;
        lastTime = now;
        if (downView != null) {
            SpeedTextHolder.setSpeedText(downView, downSpeed, "\u2193 ");
        }
        if (upView != null) {
            SpeedTextHolder.setSpeedText(upView, upSpeed, "\u2191 ");
        }
        // Rescheduling at the end means the loop continues until stop removes the pending post.
        handler.postDelayed(this, 1000);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void refresh() {
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        for (TextView textView : new TextView[]{downView, upView}) {
            textView.setTextSize(fontSize);
            // -1 and -16777216 are the ARGB values of opaque white and opaque black.
            textView.setTextColor(isLight ? -1 : -16777216);
        }
    }
}
