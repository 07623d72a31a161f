/*
 * Inflates the log-in layout and looks up its views once by id, so the screen reads them as
 * fields. headerView and progressIcon hold the same hint-arrow ImageView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.braronor.deviceinfp.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of activity_login (the log-in screen). */
public final class LogInBinding implements ViewBinding {
    public final ScrollView root;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final CheckBox agreeCheckBox;
    /** The hint arrow at the agreement box (shown and shaken while it must be ticked). */
    public final ImageView progressIcon;
    public final ImageView headerView;

    private LogInBinding(ScrollView root) {
        this.root = root;
        this.emailInput = root.findViewById(R.id.input_email);
        this.passwordInput = root.findViewById(R.id.input_password);
        this.agreeCheckBox = root.findViewById(R.id.checkbox_agree);
        this.progressIcon = root.findViewById(R.id.hint_arrow);
        // Both fields point to one view, so hiding or animating either one affects the other.
        this.headerView = progressIcon;
    }

    public static LogInBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a ScrollView or the cast fails. With no parent given, the root
        // gets no parent-based layout params here.
        return new LogInBinding((ScrollView) inflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
