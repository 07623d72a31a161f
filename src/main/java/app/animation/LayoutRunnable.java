package app.animation;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * With id 0, clicks the view and jumps its drawables to the current state, so no pressed animation
 * plays. Any other id requests a layout.
 */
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
                View view = layout.c.g_3;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            default:
                layout.d.requestLayout();
                return;
        }
    }
}
