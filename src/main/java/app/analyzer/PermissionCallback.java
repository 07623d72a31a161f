/*
 * Serves as an ActionCallback that asks for the storage permission with a dialog, and as an
 * ActivityResultCallback that continues or ends a StorageAnalyzeActivity once the permission
 * result arrives. The three Object fields are reinterpreted by each method, so callers must fill
 * them with the types that method casts to.
 */
package app.analyzer;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.analyzer.StorageAnalyzeActivity;
import com.braronor.deviceinfp.R;

import action.ActionCallback;
import app.theme.DialogUtils;
import app.ui.dialog.ConfirmClickListener;
import app.common.AppPreferences;
import coroutine.ActivityUtils;
import h5.SaveTask;

public final class PermissionCallback implements ActivityResultCallback, ActionCallback {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object arg;

    public PermissionCallback(Object owner, Object payload, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * This form stores folderPath in arg and the activity in payload, which is the reverse slot
     * order from the general constructor.
     */
    public PermissionCallback(SaveTask task, String folderPath, Object activity, int kind) {
        this.kind = kind;
        this.owner = task;
        this.arg = folderPath;
        this.payload = activity;
    }

    @Override
    public final void onAction() {
        Context activity = (Context) owner;
        Runnable grantAction = (Runnable) this.payload;
        ActivityResultCallback callback = (ActivityResultCallback) this.arg;
        // Grant runs the payload Runnable and cancel goes to the arg callback;
        // setCancelable(false) makes the user pick one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.missing_permission)
                .setMessage(R.string.storage_analyze_permission_summary)
                .setPositiveButton(R.string.grant, new ConfirmClickListener(grantAction, 2))
                .setNegativeButton(android.R.string.cancel, new CancelListener(4, callback))
                .setCancelable(false)
                .show();
        AppPreferences preferences = AppPreferences.INSTANCE;
        DialogUtils.styleDialog(dialog, AppPreferences.getAccentColor());
    }

    @Override
    public final void onActivityResult(Object obj) {
        StorageAnalyzeActivity activity = (StorageAnalyzeActivity) this.owner;
        Bundle savedInstanceState = (Bundle) this.payload;
        String path = (String) this.arg;
        Boolean granted = (Boolean) obj;
        // A grant starts the analysis with the stored state and path, and a denial finishes the
        // activity; nothing happens if the activity is already destroyed.
        if (!ActivityUtils.isDestroyed(activity)) {
            if (granted) {
                activity.startAnalyze(savedInstanceState, path);
            } else {
                activity.finish();
            }
        }
    }
}
