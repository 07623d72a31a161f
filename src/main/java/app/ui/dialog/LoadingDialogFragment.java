/*
 * Builds a LoadingDialog from the fragment's arguments, so a recreated fragment rebuilds the
 * dialog with the same message.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        var context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        var args = getArguments();
        String message = null;
        if (args != null) {
            // A missing bundle or a missing "key.msg" entry leaves the message null, which
            // LoadingDialog treats as no custom text.
            message = args.getString("key.msg");
        }
        return new LoadingDialog(context, message);
    }

    public static final AppUtils DEFAULT_KEY = new AppUtils(28, 0);
}
