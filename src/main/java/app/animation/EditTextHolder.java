package app.animation;

import android.widget.EditText;

/**
 * A text field's clear-text end icon (the role of Material's ClearTextEndIconDelegate): the field
 * it clears, the icon refresh after clearing, and the icon's show/hide animation.
 */
public abstract class EditTextHolder {
    public EditText editText;

    public abstract void refreshClearIcon();

    public abstract void setExpanded(boolean expanded);
}
