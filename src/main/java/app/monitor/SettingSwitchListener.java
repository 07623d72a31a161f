/*
 * Handles switch toggles for two settings screens, picked by mode. In mode 0, turning a switch on
 * shows the overlay for its key if overlays may be drawn; otherwise it may offer a permission
 * dialog, and it turns the switch back off. Turning it off fades the overlay, and
 * OverlayRemoveListener finishes the removal. In any other mode, if the item's attached target
 * needs a permission that is missing, a request is started and the switch reverts; otherwise the
 * new state is saved under the key.
 */
package app.monitor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.helper.widget.TaskRunnable;

import app.listener.FeatureFlags;
import app.listener.PermissionCache;
import app.theme.DialogUtils;
import app.ui.dialog.ConfirmClickListener;
import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.monitor.MonitorManager;
import com.braronor.deviceinfo.settings.SettingsActivity;
import com.braronor.deviceinfo.view.SettingsItemView;
import com.braronor.deviceinfp.R;

import app.settings.SettingsTarget;
import app.common.AppPreferences;
import app.permission.PermissionChecker;
import view.widget.SettingItem;

public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchCompat switchView;
    public final KeyEvent.Callback owner;
    public final String prefKey;
    public final int mode;

    /**
     * owner must be a MonitorActivity for mode 0 and a SettingsItemView for any other mode, or the
     * casts below throw ClassCastException.
     */
    public SettingSwitchListener(KeyEvent.Callback owner2, SwitchCompat switchView2, String prefKey2, int mode) {
        this.mode = mode;
        this.owner = owner2;
        this.switchView = switchView2;
        this.prefKey = prefKey2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode = this.mode;
        switch (mode) {
            default: {
                // When checkListener is null, the new state is saved with no permission check.
                // When it is present, it must be a SettingsTarget.
                SettingItem settingItem = ((SettingsItemView) owner).checkListener;
                if (settingItem != null) {
                    SettingsTarget settingsTarget = (SettingsTarget) settingItem;
                    int kind = settingsTarget.kind;
                    SettingsActivity owner = settingsTarget.activity;
                    boolean waiting = false;
                    // Kind 1 starts the activity's primary request and every other kind starts the
                    // secondary one, both after the same permission check. Turning a switch off
                    // never waits.
                    switch (kind) {
                        case 1:
                            waiting = isChecked && !PermissionChecker.isGranted();
                            if (waiting) {
                                SettingsActivity.startRequest(owner, owner.primaryRequest);
                            }
                            break;
                        default:
                            waiting = isChecked && !PermissionChecker.isGranted();
                            if (waiting) {
                                SettingsActivity.startRequest(owner, owner.secondaryRequest);
                            }
                            break;
                    }
                    // While waiting, nothing is saved: the preference keeps its old value and the
                    // switch returns to the old state.
                    if (waiting) {
                        // Revert the switch without re-triggering this listener
                        SwitchCompat switchCompat = (SwitchCompat) switchView;
                        switchCompat.setOnCheckedChangeListener(null);
                        switchCompat.setChecked(!isChecked);
                        switchCompat.setOnCheckedChangeListener(this);
                        return;
                    }
                }
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                AppPreferences.putBoolean(prefKey, isChecked);
                return;
            }
            case 0: {
                MonitorActivity monitorActivity = (MonitorActivity) owner;
                // Whether to show or hide the overlay is read from the switch's current checked
                // state.
                if (switchView.isChecked()) {
                    Context context = switchView.getContext();
                    SimpleArrayMap simpleArrayMap = PermissionCache.cache;
                    // Before API 23 the overlay permission is granted at install time, so drawing
                    // is treated as allowed.
                    boolean canDraw = Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(context) : true;
                    if (canDraw) {
                        MonitorManager.INSTANCE.show(prefKey);
                        return;
                    }
                    // The permission dialog appears only when FeatureFlags.enabled is set, but the
                    // switch is turned back off either way.
                    if (FeatureFlags.enabled) {
                        TaskRunnable handler = new TaskRunnable(18, monitorActivity);
                        AlertDialog alertDialog = new AlertDialog.Builder(monitorActivity)
                                .setTitle(R.string.missing_permission)
                                .setMessage(R.string.monitor_floating_permission_desc)
                                .setPositiveButton(R.string.grant, new ConfirmClickListener(handler, 0))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                        AppPreferences appPreferences = AppPreferences.INSTANCE;
                        DialogUtils.styleDialog(alertDialog, AppPreferences.getAccentColor());
                    }
                    // Without the overlay permission the switch goes back off
                    SwitchCompat switchCompat = (SwitchCompat) switchView;
                    switchCompat.setOnCheckedChangeListener(null);
                    switchCompat.setChecked(false);
                    switchCompat.setOnCheckedChangeListener(this);
                    return;
                }
                MonitorManager monitorManager = MonitorManager.INSTANCE;
                MonitorView monitorView2;
                // The lookup takes the same lock on the map that OverlayRemoveListener takes when
                // it removes the entry.
                synchronized (monitorManager.monitors) {
                    monitorView2 = (MonitorView) monitorManager.monitors.get(prefKey);
                }
                // A missing entry means no overlay is showing for this key, so there is nothing to
                // fade.
                if (monitorView2 != null) {
                    View rootView = monitorView2.getView();
                    // Only the fade starts here; detaching, stopping and removing the map entry
                    // happen in OverlayRemoveListener when the animation ends.
                    rootView.animate()
                            .alpha(0.0f)
                            .setListener(new OverlayRemoveListener(monitorManager, rootView, monitorView2, prefKey));
                }
            }
        }
    }
}
