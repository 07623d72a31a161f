/*
 * Binds the single-input dialog layout and exposes its text field under two names for callers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.braronor.deviceinfp.R;

/** View binding of dialog_input (the redeem-code and nickname dialogs): one text field. */
public final class FragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatEditText input;
    public final AppCompatEditText editText;

    private FragmentBinding(LinearLayout root) {
        this.root = root;
        this.input = root.findViewById(R.id.input);
        // editText and input are the same view, so either name reads and writes the same text.
        this.editText = input;
    }

    /**
     * Inflates with no parent, so the layout's root LinearLayout comes back unattached, ready to
     * be set as a dialog's view.
     */
    public static FragmentBinding inflate(LayoutInflater inflater) {
        return new FragmentBinding((LinearLayout) inflater.inflate(R.layout.dialog_input, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
