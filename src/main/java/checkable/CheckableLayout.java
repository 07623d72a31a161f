/*
 * Keeps a checked flag and exposes it as the state_checked drawable state, so selectors on its
 * background or children can show it.
 */
package checkable;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a checked state that a tap toggles.
 */
public class CheckableLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableLayout(Context context) {
        super(context);
        // Making the layout clickable lets taps reach performClick, which does the toggling.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so setting the same value again
        // does nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that state_checked fits in the array when it is merged
        // in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
