/*
 * Handles item clicks of a list dialog by the kind given at construction; only kind 9 acts, and
 * every other kind is ignored. For kind 9 the target must be an AppsFragment, whose selectedApp is
 * read at click time. The chosen item either opens the in-app details screen directly or builds an
 * intent, and a toast reports a null intent or a failed start.
 */
package analyzer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.AppInfoActivity;

import app.apps.AppsFragment;
import appinfo.AppInfo;

/**
 * Item clicks of a list dialog, by kind. Kind 9: the apps tab's operations on its selectedApp, in
 * the order of R.array.app_op: open, app details, system settings, uninstall.
 */
public final class DialogItemListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 9) {
            return;
        }
        AppsFragment fragment = (AppsFragment) target;
        AppInfo app = fragment.selectedApp;
        // With no app selected, or when the fragment reports itself unavailable, nothing happens;
        // this check runs before requireContext is called.
        if (app == null || fragment.isUnavailable()) {
            return;
        }
        Context context = fragment.requireContext();
        Intent intent;
        switch (which) {
            case 0:
                // getLaunchIntentForPackage returns null for an app with no launcher entry, and
                // the null check below turns that into the toast.
                intent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
                break;
            case 1:
                AppInfoActivity.start(context, -1, app.packageName);
                return;
            case 2:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName));
                break;
            // Item 3 and any higher index fall here and ask the system to uninstall the package.
            default:
                intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName));
                break;
        }
        if (intent == null) {
            Toast.makeText(context, R.string.cannot_open_app, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.cannot_open_app, Toast.LENGTH_SHORT).show();
        }
    }
}
