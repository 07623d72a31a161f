package u7;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of a dialog layout with a ScrollView root and two buttons; kind 9 =
 * dialog_require_post_notifications (btn_cancel, btn_grant).
 */
public final class FragmentBinding {
    public final ScrollView root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final int kind;

    public FragmentBinding(ScrollView root, MaterialButton firstButton, MaterialButton secondButton, int kind) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
