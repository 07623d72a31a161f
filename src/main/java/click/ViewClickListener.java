package click;

import android.app.Dialog;
import android.view.View;

/** A click that acts on an object, by kind: 0 dismisses the dialog (the New Year egg's button). */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((Dialog) target).dismiss();
    }
}
