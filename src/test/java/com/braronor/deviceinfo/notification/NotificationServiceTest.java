/*
 * Checks the overview notification. After the main screen starts NotificationService, the test
 * builds the service itself, because Robolectric only records started services, and reads the text
 * of its foreground notification. The settings row then switches the show_overview_notification
 * preference off and on, stopping and restarting the service. Without POST_NOTIFICATIONS, the row
 * requests that permission and changes nothing.
 */
package com.braronor.deviceinfo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.settings.SettingsActivity;
import com.braronor.deviceinfo.widget.WidgetsTest;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Drains the started-service queue up to the first NotificationService start, so a later call
     * sees only later starts.
     */
    private static boolean started(Application app) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (NotificationService.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The main screen starts the overview notification with the phone's values; the setting's switch stops and restarts it. */
    @Test
    public void notificationFollowsItsSetting() {
        Application app = RuntimeEnvironment.getApplication();
        // Called before the main screen starts; the 75% RAM and 57% battery checked below rely on
        // it.
        WidgetsTest.memoryAndBattery(app);
        MainActivity main = TestApp.startMain();
        assertTrue(started(app));
        // startCommand(0, 1) passes no flags and start id 1.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        String text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text is the failure message, so a mismatch shows what was actually shown.
        assertTrue(text, text.startsWith("RAM 75% ·") && text.contains("Battery 57%"));

        shadowOf(main).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = (SettingsActivity) TestApp.next(main);
        assertTrue(settings.overviewRow.switchView.isChecked());
        settings.overviewRow.performClick();
        // A default of true would pass if the key were missing, so reading false proves the click
        // stored false.
        assertFalse(AppPreferences.getBoolean("show_overview_notification", true));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        settings.overviewRow.performClick();
        // The default is false here, so true must have been stored.
        assertTrue(AppPreferences.getBoolean("show_overview_notification", false));
        assertTrue(started(app));
    }

    /** Without POST_NOTIFICATIONS, switching the notification on asks for it and leaves the switch and pref off. */
    @Test
    public void switchingOnWithoutPermissionAsksForIt() {
        MainActivity main = TestApp.startMain();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Stored off first, so the click below is an attempt to switch on.
        AppPreferences.putBoolean("show_overview_notification", false);
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = (SettingsActivity) TestApp.next(main);
        settings.overviewRow.performClick();
        assertFalse(settings.overviewRow.switchView.isChecked());
        assertFalse(AppPreferences.getBoolean("show_overview_notification", true));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
    }
}
