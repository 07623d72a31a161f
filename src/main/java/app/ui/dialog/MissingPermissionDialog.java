/*
 * Shows a cancellable alert about a missing permission. show resolves the title and message
 * through the application instance and stores them in the fragment's arguments. onCreateDialog
 * then rebuilds the alert from those arguments, wiring the positive button to DialogButtonListener
 * with code 2 and attaching a show listener with code 1.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import app.analyzer.DialogButtonListener;
import app.analyzer.DialogShowListener;

public class MissingPermissionDialog extends DialogFragment {

    public static final int DEFAULT_CODE = 0;


    /**
     * errorDescCode must be a string resource id. It is resolved to text immediately, and the
     * child fragment manager makes the dialog belong to the given fragment.
     */
    public static void show(Fragment fragment, int errorDescCode) {
        var fm = fragment.getChildFragmentManager();
        var b = new Bundle();
        b.putString("title", DeviceInfoApp.instance.getString(R.string.missing_permission));
        b.putString("msg", DeviceInfoApp.instance.getString(errorDescCode));
        MissingPermissionDialog dlg = new MissingPermissionDialog();
        dlg.setArguments(b);
        dlg.setCancelable(true);
        dlg.show(fm, dlg.toString());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title;
        final String msg;

        var args = getArguments();
        // Without arguments, both texts fall back to empty strings instead of null.
        if (args != null) {
            title = args.getString("title");
            msg = args.getString("msg");
        }else {
            title = "";
            msg = "";
        }

        var layout = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.grant, new DialogButtonListener(2, this))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        layout.setOnShowListener(new DialogShowListener(layout, 1));
        return layout;
    }
}
