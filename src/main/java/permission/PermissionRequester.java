/*
 * Wraps one of two activity-result launchers registered on a fragment. From Android 11 it is a
 * StartActivityForResult launcher that opens the all-files-access settings screen. Below that it
 * is a RequestMultiplePermissions launcher for a permission array. Registration happens when a
 * factory runs, and the private constructor means each instance comes from one of them, so exactly
 * one launcher is non-null. launch() picks its path by which one that is. The callback always
 * receives a Boolean meaning "held now".
 */
package permission;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A permission request registered on a fragment. launch() shows it; the callback gets
 * Boolean.TRUE when the permission is held afterwards.
 */
public final class PermissionRequester {
    private final Context context;
    private final ActivityResultLauncher<Intent> settingsLauncher;
    private final ActivityResultLauncher<String[]> permissionsLauncher;
    private final String[] permissions;

    private PermissionRequester(Context context, ActivityResultLauncher<Intent> settingsLauncher,
                                ActivityResultLauncher<String[]> permissionsLauncher, String[] permissions) {
        // Only the application context is kept, so the requester holds no Activity; launch() reads
        // just its package name.
        this.context = context.getApplicationContext();
        this.settingsLauncher = settingsLauncher;
        this.permissionsLauncher = permissionsLauncher;
        this.permissions = permissions;
    }

    /** Full storage access: the "all files access" screen from Android 11, the dialog below. */
    static PermissionRequester forStorage(Context context, Fragment fragment, ActivityResultCallback callback) {
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityResultLauncher<Intent> launcher = fragment.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> callback.onActivityResult(PermissionChecker.hasStoragePermission(app)));
            return new PermissionRequester(app, launcher, null, null);
        }
        return forPermissions(app, fragment, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
    }

    /** The system dialog for the given runtime permissions; granted when all of them are. */
    public static PermissionRequester forPermissions(Context context, Fragment fragment, String[] permissions,
                                                     ActivityResultCallback callback) {
        ActivityResultLauncher<String[]> launcher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // An empty map, as when the request is cancelled, counts as denied. Otherwise
                    // every entry must be TRUE: {READ: true, WRITE: false} gives false.
                    boolean granted = !result.isEmpty();
                    for (Boolean value : result.values()) {
                        granted &= Boolean.TRUE.equals(value);
                    }
                    callback.onActivityResult(granted);
                });
        return new PermissionRequester(context, null, launcher, permissions);
    }

    public void launch() {
        if (permissionsLauncher != null) {
            permissionsLauncher.launch(permissions);
            return;
        }
        // The settings screen for this package is tried first; if no activity handles it, the
        // general all-files-access list is opened instead.
        try {
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }

    /** Same as launch(). */
    public void a() {
        launch();
    }
}
