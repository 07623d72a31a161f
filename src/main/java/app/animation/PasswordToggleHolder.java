package app.animation;

import android.widget.EditText;

/**
 * A password field's visibility toggle (the role of Material's PasswordToggleEndIconDelegate): the
 * field and the icon refresh after a toggle.
 */
public abstract class PasswordToggleHolder {
    public EditText passwordField;

    public abstract void refreshToggleIcon();
}
