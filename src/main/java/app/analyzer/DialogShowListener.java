package app.analyzer;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.common.AppPreferences;

/**
 * Colours an alert dialog's buttons with the accent colour once it shows. Kind 0 is the file
 * properties dialog, kind 1 the missing-permission dialog; both are styled the same way.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogShowListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int color = AppPreferences.accentColor();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
