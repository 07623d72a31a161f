/*
 * Fallback DialogTheme whose colors come from passing the appcompat colorAccent or colorPrimary
 * attribute, with the context, to d_2.y; dialog and checkbox styling are left untouched.
 */
package app.theme;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import androidx.appcompat.R;

public final class DefaultDialogTheme implements DialogTheme {
    @Override
    public final int getAccentColor(Context context) {
        return com.bumptech.glide.d_2.y(context, R.attr.colorAccent);
    }

    @Override
    public final void applyDialogStyle(Dialog dialog) {
    }

    @Override
    public final void styleCheckBox(CheckBox checkBox) {
    }

    @Override
    public final int getPrimaryColor(Context context) {
        return com.bumptech.glide.d_2.y(context, R.attr.colorPrimary);
    }

    /**
     * Makes the same call as getPrimaryColor, so toolbar and primary colors come from one
     * attribute.
     */
    @Override
    public final int getToolbarColor(Context context) {
        return com.bumptech.glide.d_2.y(context, R.attr.colorPrimary);
    }
}
