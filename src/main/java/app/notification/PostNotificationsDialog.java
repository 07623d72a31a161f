/*
 * Dialog fragment that asks for the POST_NOTIFICATIONS permission. onCreate registers a
 * PermissionRequester for that permission before the dialog exists. onCreateDialog inflates a
 * layout with a cancel and a grant button, wraps it in a titled AlertDialog and wires the buttons.
 * Showing the dialog runs PermissionDialogListener, which records the time and a show count in
 * preferences.
 */
package app.notification;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.braronor.deviceinfp.R;

import app.clean.ui.ActionClickListener;
import app.ui.dialog.DialogClickListener;
import permission.PermissionRequester;
import u7.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PostNotificationsDialog extends f3.BaseDialogFragment {
    public PermissionRequester permissionLauncher;
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Back presses and outside taps cannot dismiss the fragment's dialog, so one of the two
        // buttons must close it.
        setCancelable(false);
        this.permissionLauncher = PermissionRequester.forPermissions(requireActivity(), this,
                new String[]{"android.permission.POST_NOTIFICATIONS"},
                new androidx.constraintlayout.core.state.b(12));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        View inflate = inflater.inflate(R.layout.dialog_require_post_notifications, null, false);
        // i holds the ID being looked up, so the exception below names whichever view was missing.
        int i = R.id.btn_cancel;
        MaterialButton button = ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (button != null) {
            // The layout's root is cast to ScrollView, so a different root type fails here with
            // ClassCastException.
            ScrollView scrollView = (ScrollView) inflate;
            i = R.id.btn_grant;
            MaterialButton button2 = ViewBindings.findChildViewById(inflate, R.id.btn_grant);
            if (button2 != null) {
                FragmentBinding binding = new FragmentBinding(scrollView, button, button2, 9);
                AlertDialog dialog =
                        new AlertDialog.Builder(requireContext())
                                .setTitle(R.string.post_notifications_permission)
                                .setView(binding.getRoot())
                                .create();
                Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026ot)\n            .create()");
                dialog.setCancelable(false);
                dialog.setOnShowListener(new PermissionDialogListener());
                // Cancel gets a DialogClickListener, and grant gets an ActionClickListener that
                // also receives this fragment.
                button.setOnClickListener(new DialogClickListener(dialog, 2));
                button2.setOnClickListener(new ActionClickListener(2, this, dialog));
                return dialog;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
