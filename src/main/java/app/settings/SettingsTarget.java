package app.settings;

import com.braronor.deviceinfo.settings.SettingsActivity;

import view.widget.SettingItem;

/**
 * A settings switch that needs a permission first: kind 1 asks through the activity's primary
 * request, other kinds through the secondary one.
 */
public final class SettingsTarget implements SettingItem {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsTarget(int kind, SettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
