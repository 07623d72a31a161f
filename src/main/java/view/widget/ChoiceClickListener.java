/*
 * Opens a single-choice dialog for one integer preference stored under key. On click it reads the
 * stored value and finds its position in values, so that row is preselected. It then hands the
 * same view, key, values and entries to ChoiceDialogListener, which saves the choice. values and
 * entries must line up by index.
 */
package view.widget;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.view.SettingsItemView;

import app.common.AppPreferences;

public final class ChoiceClickListener implements View.OnClickListener {
    public final SettingsItemView view;
    public final String key;
    public final int defaultValue;
    public final int[] values;
    public final CharSequence[] entries;

    public ChoiceClickListener(SettingsItemView view, String key, int defaultValue, int[] values, CharSequence[] entries) {
        this.view = view;
        this.key = key;
        this.defaultValue = defaultValue;
        this.values = values;
        this.entries = entries;
    }

    @Override
    public final void onClick(View clickedView) {
        SettingsItemView itemView = this.view;
        AppPreferences preferences = AppPreferences.instance;
        int current = AppPreferences.getInt(this.key, this.defaultValue);
        // Stays 0 when the stored value is not in values, so the first entry is preselected; if a
        // value appears twice, the first match wins.
        int checked = 0;
        int index = 0;
        while (true) {
            if (index >= this.values.length) {
                break;
            } else if (this.values[index] == current) {
                checked = index;
                break;
            } else {
                index++;
            }
        }
        new AlertDialog.Builder(itemView.getContext()).setTitle(itemView.titleView.getText()).setSingleChoiceItems(this.entries, checked, new ChoiceDialogListener(itemView, this.key, this.values, this.entries)).show();
    }
}
