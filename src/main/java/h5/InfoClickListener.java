package h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.velvonor.lib.appinfo.AppInfoActivity;
import com.velvonor.lib.appinfo.NewInstalledAppAnalyzeActivity;

/**
 * Clicks on the new-app analysis screen: kind 0 (the info card) opens the app's details,
 * kind 1 (the "manage" row under the permissions) opens the system settings page of the app,
 * where its permissions are managed.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final NewInstalledAppAnalyzeActivity activity;
    public final int kind;

    public InfoClickListener(NewInstalledAppAnalyzeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String packageName = activity.packageName;
        if (kind == 0) {
            AppInfoActivity.start(activity, -1, packageName);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
