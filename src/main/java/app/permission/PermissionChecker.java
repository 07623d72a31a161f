package app.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;

/**
 * The notification permission that the notification settings need (Android 13 and later; always
 * granted before).
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isGranted() {
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(DeviceInfoApp.appContext,
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
}
