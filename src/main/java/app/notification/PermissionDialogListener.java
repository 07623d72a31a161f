/*
 * Runs each time the notification permission dialog is shown and counts the showings in
 * preferences.
 */
package app.notification;

import android.content.DialogInterface;

import app.common.AppPreferences;

public final class PermissionDialogListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        // Reading the field makes sure the dialog class is initialized.
        int n = PostNotificationsDialog.INITIAL_VALUE;
        AppPreferences prefs = AppPreferences.INSTANCE;
        // The time and the raised count go in one edit, so a stored count of 2 becomes 3; apply
        // writes without blocking the UI thread.
        int i = AppPreferences.getInt("show_notification_permission_guide_dialog_count", 0);
        AppPreferences.preferences.edit()
                .putLong("show_notification_permission_guide_dialog_time", System.currentTimeMillis())
                .putInt("show_notification_permission_guide_dialog_count", i + 1)
                .apply();
    }
}
