/*
 * Shows an OK/Cancel alert whose message carries the number of items in action.selected; OK calls
 * action.start, which does the deletion.
 */
package delete;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfp.R;

import config.AppConfig;

/** Asks before a card deletes its selected files; OK starts the delete. */
public final class DeleteConfirmDialog {
    public final Context context;
    public DeleteTask action;

    public DeleteConfirmDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Without an action nothing is shown, so action must be set before show is called.
        if (action == null) {
            return;
        }
        int count = action.selected.size();
        // The OK lambda reads the action field when clicked, not when the dialog is built.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.fa_delete_confirm_title)
                .setMessage(context.getString(R.string.fa_delete_confirm_msg, count))
                .setPositiveButton(android.R.string.ok, (d, which) -> action.start())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The app's dialog styling is applied to the dialog once it is shown.
        AppConfig.theme().applyDialogStyle(dialog);
    }
}
