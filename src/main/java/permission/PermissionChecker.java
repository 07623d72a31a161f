package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.AppPreferences;

/**
 * Checks for the storage and location permissions, and whether the app may still ask for them
 * (Android stops showing the dialog once the user has declined for good).
 */
public final class PermissionChecker {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionChecker() {
    }

    /**
     * Registers, on fragment, the request for full storage access; callback gets Boolean.TRUE
     * when access was granted. Must be called before the fragment is started.
     */
    public static PermissionRequester register(Context context, Fragment fragment, ActivityResultCallback callback) {
        return PermissionRequester.forStorage(context, fragment, callback);
    }

    /** True when the app may read and write all of the shared storage. */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Same as hasStoragePermission(Context). */
    public static boolean hasPermission(Context context) {
        return hasStoragePermission(context);
    }

    /**
     * True when asking for storage access can still show something: always from Android 11 (a
     * settings screen), below it while the app has not asked yet or Android offers a rationale.
     */
    public static boolean canRequestStoragePermission(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return !AppPreferences.getBoolean("already_request_storage_permission", false)
                || fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Same as canRequestStoragePermission(Fragment). */
    public static boolean shouldShowRationale(Fragment fragment) {
        return canRequestStoragePermission(fragment);
    }

    /** True while the location dialog can still be shown. */
    public static boolean canRequestLocation(Fragment fragment) {
        return !AppPreferences.getBoolean("already_request_location_permission", false)
                || fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
