/*
 * Saves the row picked in a single-choice dialog. The tapped position indexes values for the int
 * stored under key and entries for the text shown in the item's value view, and then the dialog
 * closes.
 */
package view.widget;

import android.content.DialogInterface;

import com.braronor.deviceinfo.view.SettingsItemView;

import app.common.AppPreferences;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final SettingsItemView view;
    public final String key;
    public final int[] values;
    public final CharSequence[] entries;

    public ChoiceDialogListener(SettingsItemView view, String key, int[] values, CharSequence[] entries) {
        this.view = view;
        this.key = key;
        this.values = values;
        this.entries = entries;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsItemView itemView = this.view;
        AppPreferences preferences = AppPreferences.instance;
        // which must be a valid index into both arrays, or the array access throws.
        AppPreferences.putInt(this.key, this.values[which]);
        itemView.valueView.setText(this.entries[which]);
        dialogInterface.dismiss();
    }
}
