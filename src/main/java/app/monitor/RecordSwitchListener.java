/*
 * Saves the record-status switch state directly into the monitor_record_status preference whenever
 * it is toggled.
 */
package app.monitor;

import android.widget.CompoundButton;

import app.common.AppPreferences;

public final class RecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        AppPreferences.putBoolean("monitor_record_status", isChecked);
    }
}
