/*
 * When the temperature_unit preference changes, rewrites the battery monitor's temperature text
 * from its stored reading, with no new broadcast needed.
 */
package app.monitor;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.UnitFormatter;

public final class TemperatureUnitListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BatteryMonitor monitor;

    public TemperatureUnitListener(BatteryMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // TextUtils.equals handles null, and the key can be null when preferences are cleared on
        // newer platforms.
        if (TextUtils.equals(key, "temperature_unit")) {
            // The view is null until build has run, so the update is skipped until then.
            if (monitor.temperatureView != null) {
                monitor.temperatureView.setText(UnitFormatter.formatTemperature(monitor.temperature));
            }
        }
    }
}
