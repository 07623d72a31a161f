/*
 * Shows a frames-per-second reading in an inflated layout, driven by the shared FrameTicker rather
 * than a handler. start and stop add and remove this monitor's holder in the ticker's callback
 * list while holding that list's lock. The ticker's Choreographer frame callback is posted when
 * the first holder joins and removed when the last one leaves, so a single frame callback is
 * shared.
 */
package app.monitor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import app.common.FrameTicker;

public final class FpsMonitor implements MonitorView {
    public final DeviceInfoApp context = DeviceInfoApp.instance;

    public TextView fpsView;
    public View rootView;

    /**
     * There is one holder per monitor, and the same instance is passed to add and to remove, so
     * remove finds the entry.
     */
    public final FpsCallbackHolder callbackHolder = new FpsCallbackHolder(this);

    @Override
    public final void refresh() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        fpsView.setTextSize(fontSize);
        fpsView.setTextColor(isLight ? -1 : -16777216);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void build() {
        rootView = LayoutInflater.from(context).inflate(R.layout.monitor_fps, null);
        fpsView = rootView.findViewById(R.id.value);
    }

    @Override
    public final void start() {
        FrameTicker ticker = FrameTicker.INSTANCE;
        FpsCallbackHolder holder = callbackHolder;
        // The getAndSet on the running flag also prevents a second post when the list is empty but
        // the ticker is still marked running.
        synchronized (ticker.callbacks) {
            // The frame callback is posted only for the first registered holder
            if (ticker.callbacks.isEmpty() && !ticker.running.getAndSet(true)) {
                ticker.choreographer.postFrameCallback(ticker);
            }
            ticker.callbacks.add(holder);
        }
    }

    @Override
    public final void stop() {
        FrameTicker ticker = FrameTicker.INSTANCE;
        FpsCallbackHolder holder = callbackHolder;
        synchronized (ticker.callbacks) {
            ticker.callbacks.remove(holder);
            // When the list becomes empty, clearing running and removing the frame callback lets
            // the next start post it again.
            if (ticker.callbacks.isEmpty()) {
                ticker.running.set(false);
                ticker.choreographer.removeFrameCallback(ticker);
            }
        }
    }
}
