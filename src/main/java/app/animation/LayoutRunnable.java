/*
 * Runs one of two actions on a TextInputLayout chosen by id: code 0 presses the end icon
 * programmatically, and any other code requests a new layout pass on its edit text.
 */
package app.animation;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class LayoutRunnable implements Runnable {
    public final int id;
    public final TextInputLayout layout;

    public LayoutRunnable(TextInputLayout layout, int id) {
        this.id = id;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // The end icon, found by the id Material gives it.
                View view = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // Skips the icon's drawable transition so the new state shows at once.
                view.jumpDrawablesToCurrentState();
                return;
            default:
                layout.getEditText().requestLayout();
                return;
        }
    }
}
