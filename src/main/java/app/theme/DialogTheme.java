/*
 * Contract for the colors and styling hooks used to theme dialogs.
 */
package app.theme;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

public interface DialogTheme {

    /**
     * Shared default instance; interface fields are implicitly static and final.
     */
    DefaultDialogTheme DEFAULT = new DefaultDialogTheme();

    int getAccentColor(Context context);

    int getPrimaryColor(Context context);

    int getToolbarColor(Context context);

    void applyDialogStyle(Dialog dialog);

    void styleCheckBox(CheckBox checkBox);
}
