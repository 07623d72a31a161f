/*
 * Holds views that the caller has already found and does no lookups of its own. getRoot hands back
 * the FrameLayout that contains the button, both password fields and the summary text.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of fragment_confirm_pwd (built by ConfirmPwdFragment from the views it looks up). */
public final class RegisterBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialButton button;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmPasswordInput;
    public final TextView summaryView;

    /**
     * Each field is stored exactly as passed, null included. The binding checks nothing, so the
     * caller decides which views these are.
     */
    public RegisterBinding(FrameLayout root, MaterialButton button, TextInputEditText passwordInput,
                           TextInputEditText confirmPasswordInput, TextView summaryView) {
        this.root = root;
        this.button = button;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.summaryView = summaryView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
