/*
 * Opens an informational alert dialog when a view is clicked. Mode 0 explains the
 * record-switch-status option, and every other mode explains the fixed-position option. Each
 * dialog has one OK button that only dismisses it, and the two stored ints go to
 * DialogUtils.styleDialogButtons once the dialog is shown.
 */
package app.monitor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.theme.DialogUtils;
import com.braronor.deviceinfp.R;

public final class HelpDialogListener implements View.OnClickListener {
    public final int first;
    public final int second;
    public final int mode;

    /**
     * The argument order is first, second, mode. mode picks which dialog opens, while first and
     * second are only passed to the styling call.
     */
    public HelpDialogListener(int first, int second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        int i = mode;
        switch (i) {
            default: {
                AlertDialog alertDialog = new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.fixed_position)
                        .setMessage(R.string.monitor_fixed_position_helper)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                DialogUtils.styleDialogButtons(alertDialog, first, second);
                return;
            }
            case 0: {
                AlertDialog alertDialog = new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.record_switch_status)
                        .setMessage(R.string.monitor_record_status_helper)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                DialogUtils.styleDialogButtons(alertDialog, first, second);
            }
        }
    }
}
