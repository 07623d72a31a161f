/*
 * A dialog button handler whose behaviour is chosen by an int action code fixed at construction.
 * Every branch ends by running the callback, so the caller's follow-up happens after any side
 * effect of the chosen action.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.braronor.deviceinfo.DeviceInfoApp;

import appinfo.AppInfoRepository;
import app.common.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener{
    public final int action;
    public final Runnable callback;
    public ConfirmClickListener(Runnable callback, int action){
        this.action = action;
        this.callback = callback;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            // Actions 0 and 2 behave the same and only run the callback.
            case 0:
                callback.run();
                break;
            case 1:
                // Throws NullPointerException if the callback is null, before the repository is
                // started or the flag is stored.
                Intrinsics.checkNotNullParameter(callback, "$onGrant");
                var inst = (AppInfoRepository) AppInfoRepository.instance.getValue();
                // Starts the repository and records the grant before the callback runs, so the
                // callback already sees the stored flag.
                inst.start();
                AppPreferences.putBoolean("user_granted_all_apps_permission", true);
                callback.run();
                return;
            case 2:
                callback.run();
                return;
            // Any code other than 0 to 2 stores privacy-policy agreement with apply, which writes
            // to disk asynchronously, then notifies the app and runs the callback.
            default:
                AppPreferences instance = AppPreferences.INSTANCE;
                var edit = AppPreferences.preferences.edit();
                edit.putBoolean(
                        "agree_privacy_policy", true
                ).apply();
                DeviceInfoApp.instance.onPrivacyPolicyAgreed();
                callback.run();
        }
    }
}
