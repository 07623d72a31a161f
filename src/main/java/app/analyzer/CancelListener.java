package app.analyzer;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultCallback;

/**
 * A dialog's cancel button. Kind 4: the storage-permission rationale was declined; the permission
 * callback hears "not granted".
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((ActivityResultCallback) target).onActivityResult(Boolean.FALSE);
    }
}
