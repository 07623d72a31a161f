/*
 * Starts NotificationService when the show_overview_notification preference turns true and stops
 * it when it turns false; other keys are ignored.
 */
package app.notification;

import android.content.Intent;
import android.content.SharedPreferences;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.notification.NotificationService;

import app.common.AppPreferences;

public final class OverviewSettingListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key matches ignoring case, and a missing value reads as true, so the service starts.
        if ("show_overview_notification".equalsIgnoreCase(key)) {
            AppPreferences prefs = AppPreferences.INSTANCE;
            if (AppPreferences.getBoolean("show_overview_notification", true)) {
                NotificationService.start(DeviceInfoApp.context);
            } else {
                DeviceInfoApp.context
                        .stopService(new Intent(DeviceInfoApp.context, NotificationService.class));
            }
        }
    }
}
