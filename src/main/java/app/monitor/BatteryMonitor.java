/*
 * Shows battery level, current, voltage, temperature and power in an inflated layout, following
 * the MonitorView lifecycle. build must run first, because it creates the views that refresh and
 * the listeners touch. start registers a receiver for battery-change broadcasts, posts an update
 * runnable on the main looper and listens for preference changes; stop undoes all three. The
 * temperature field is what TemperatureUnitListener reads when it reformats the shown value after
 * a unit change.
 */
package app.monitor;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.manager.s_2;
import com.bumptech.glide.o_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import app.common.AppPreferences;

public final class BatteryMonitor implements MonitorView {
    public final DeviceInfoApp context = DeviceInfoApp.instance;
    public float temperature;
    public int lastLevel = 0;

    public final s_2 receiver = new s_2(4, this);
    public final o_2 updateRunnable = new o_2(7, this);
    public final TemperatureUnitListener prefsListener = new TemperatureUnitListener(this);
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the five value views and the five label views in the order build adds them, so refresh
     * can restyle all ten in one loop.
     */
    public final ArrayList textViews = new ArrayList<>();
    public TextView levelView;
    public TextView currentView;
    public TextView voltageView;
    public TextView temperatureView;
    public TextView powerView;

    public View rootView;

    @Override
    public final void refresh() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        for (TextView textView : (ArrayList<TextView>) textViews) {
            textView.setTextSize(fontSize);
            // As ARGB ints, -1 is opaque white and -16777216 (0xFF000000) is opaque black.
            textView.setTextColor(isLight ? -1 : -16777216);
        }
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void build() {
        // The layout is inflated with no parent; getView hands the root to the caller to attach.
        rootView = LayoutInflater.from(context).inflate(R.layout.monitor_battery, null);
        levelView = rootView.findViewById(R.id.val_level);
        textViews.add(levelView);
        currentView = rootView.findViewById(R.id.val_current);
        textViews.add(currentView);
        voltageView = rootView.findViewById(R.id.val_voltage);
        textViews.add(voltageView);
        temperatureView = rootView.findViewById(R.id.val_temperature);
        textViews.add(temperatureView);
        powerView = rootView.findViewById(R.id.val_power);
        textViews.add(powerView);
        textViews.add(((TextView) rootView.findViewById(R.id.label_level)));
        textViews.add(((TextView) rootView.findViewById(R.id.label_current)));
        textViews.add(((TextView) rootView.findViewById(R.id.label_voltage)));
        textViews.add(((TextView) rootView.findViewById(R.id.label_temperature)));
        textViews.add(((TextView) rootView.findViewById(R.id.label_power)));
    }

    @Override
    public final void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering instead of waiting for the next change.
        context.registerReceiver(receiver, filter);
        handler.post(updateRunnable);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        // This listener lets a change of the temperature unit preference update the shown
        // temperature.
        AppPreferences.preferences.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void stop() {
        // unregisterReceiver throws if the receiver is not registered, for example when stop runs
        // without start. That exception is swallowed so the handler and preference cleanup still
        // run.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        handler.removeCallbacks(updateRunnable);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        AppPreferences.preferences.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }
}
