package app.analyzer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Dialog button handler chosen by kind; kind 2 is the grant button of MissingPermissionDialog: it
 * opens this app's page in the system settings, where the permission is granted.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public DialogButtonListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.content.Context context = fragment.requireContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        dialog.dismiss();
    }
}
