package app.animation;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A text field's dropdown end icon (the role of Material's DropdownMenuEndIconDelegate): the
 * dropdown field, whether its popup shows, the icon view, and the click that opens or closes it.
 */
public abstract class ActionTarget {
    public AutoCompleteTextView popup;
    public boolean showing;
    public View view;

    public abstract void updateShowing(boolean showing);

    public abstract void performAction();
}
