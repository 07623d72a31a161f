/*
 * A click handler that closes an AlertDialog. The action code only changes the branch taken, and
 * every branch ends in dismiss.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.notification.PostNotificationsDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener{
    public final int action;
    public final AlertDialog dialog;
    /**
     * The dialog must be non-null, because actions 0 and 1 call dismiss on it without a check.
     */
    public DialogClickListener(AlertDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        // Actions 0 and 1 only dismiss; any other value first passes the dialog to
        // Intrinsics.checkNotNullParameter, then dismisses.
        switch (action) {
            case 0:
            case 1: dialog.dismiss(); break;
            default: {
                int i = PostNotificationsDialog.INITIAL_VALUE;
                // A null dialog throws NullPointerException here, so it fails before dismiss is
                // attempted.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
        }
    }
}
