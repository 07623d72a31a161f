package loader;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.apps.AppsFragment;
import app.common.AppPreferences;
import appinfo.AppInfoRepository;

/**
 * Starts loading the installed apps for the apps tab. Reading the list of all installed apps is
 * asked for once: until the user agrees (ClickActionListener kind 5 records it), the tab asks
 * when it is shown.
 */
public final class SaveTask {
    public final Context context;
    public final AppsFragment fragment;

    public SaveTask(Context context, AppsFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        if (AppPreferences.getBoolean("user_granted_all_apps_permission", false)) {
            AppInfoRepository.getInstance().start();
        }
    }

    /** Asks for the consent when it is missing; with it, the apps are already loading. */
    public void requestIfNeeded() {
        if (AppPreferences.getBoolean("user_granted_all_apps_permission", false) || fragment.isFragmentInvalid()) {
            return;
        }
        Runnable onGrant = () -> {
        };
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.app_list_permission_title)
                .setMessage(R.string.app_list_permission_message)
                .setPositiveButton(R.string.agree, (dialog, which) -> new ClickActionListener(5, onGrant).onClick(null))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
