/*
 * Shows a GPU label and value in an inflated layout. build creates the views, start posts an
 * update runnable on the main-looper handler, and stop removes any pending post. refresh applies
 * the preferred text size and light or dark colour to both views.
 */
package app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.o_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;

public final class GpuMonitor implements MonitorView {
    public final DeviceInfoApp context = DeviceInfoApp.instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TextView labelView;
    public TextView valueView;

    /**
     * The runnable is built with this monitor, posted by start and removed by stop.
     */
    public final o_2 updateRunnable = new o_2(9, this);

    public View rootView;

    @Override
    public final void refresh() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        labelView.setTextSize(fontSize);
        labelView.setTextColor(isLight ? -1 : -16777216);
        valueView.setTextSize(fontSize);
        valueView.setTextColor(isLight ? -1 : -16777216);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void build() {
        rootView = LayoutInflater.from(context).inflate(R.layout.monitor_gpu, null);

        labelView = rootView.findViewById(R.id.label);
        valueView = rootView.findViewById(R.id.value);
    }

    @Override
    public final void start() {
        handler.post(updateRunnable);
    }

    @Override
    public final void stop() {
        // removeCallbacks drops queued posts of the runnable but does not interrupt a run that is
        // already executing.
        handler.removeCallbacks(updateRunnable);
    }
}
