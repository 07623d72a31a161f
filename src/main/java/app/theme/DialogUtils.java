package app.theme;

import android.content.res.ColorStateList;
import android.os.Build;
import android.widget.ScrollView;

/**
 * Applies the theme colours to views.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Colours the scroll view's overscroll glow (Android 10 and later). */
    public static void applyTheme(ScrollView scrollView, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            scrollView.setEdgeEffectColor(color);
        }
    }

    /** Colours a list's overscroll glow with the theme's primary colour. */
    public static void applyTheme(androidx.recyclerview.widget.RecyclerView recyclerView, DialogTheme theme) {
        recyclerView.setEdgeEffectFactory(new ColorEdgeEffectFactory(theme.getPrimaryColor(recyclerView.getContext())));
    }

    /** Colours a scroll view's overscroll glow with the theme's primary colour. */
    public static void applyTheme(ScrollView scrollView, DialogTheme theme) {
        applyTheme(scrollView, theme.getPrimaryColor(scrollView.getContext()));
    }

    public static ColorStateList getTintList(int color) {
        return ColorStateList.valueOf(color);
    }

    // The storage-clean screen.
    /** Colours a list's overscroll glow. */
    public static void setEdgeColor(androidx.recyclerview.widget.RecyclerView recyclerView, int color) {
        recyclerView.setEdgeEffectFactory(new ColorEdgeEffectFactory(color));
    }

    /** Colours a progress bar's indicator. */
    public static void tintProgressBar(android.widget.ProgressBar progressBar, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        progressBar.setIndeterminateTintList(tint);
        progressBar.setProgressTintList(tint);
    }

    /** A checkable tint: the colour when checked, the theme's secondary text colour otherwise. */
    public static ColorStateList tintList(android.content.Context context, int color) {
        android.util.TypedValue value = new android.util.TypedValue();
        int unchecked = 0xFF757575;
        if (context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            ColorStateList secondary = androidx.core.content.ContextCompat.getColorStateList(context,
                    value.resourceId != 0 ? value.resourceId : android.R.color.darker_gray);
            if (secondary != null) unchecked = secondary.getDefaultColor();
        }
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{color, unchecked});
    }

    // Dialog and tint helpers of the monitors, settings and theme rows.
    /** Colours an AlertDialog's buttons (call after show(), when the buttons exist). */
    public static void styleDialog(androidx.appcompat.app.AlertDialog dialog, int color) {
        styleDialogButtons(dialog, color, color);
    }

    /** Positive button in the first colour, negative and neutral buttons in the second. */
    public static void styleDialogButtons(androidx.appcompat.app.AlertDialog dialog, int positiveColor, int otherColor) {
        android.widget.Button positive = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextColor(positiveColor);
        }
        android.widget.Button negative = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTextColor(otherColor);
        }
        android.widget.Button neutral = dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        if (neutral != null) {
            neutral.setTextColor(otherColor);
        }
    }

    /** A tint for checkable buttons: the colour when checked, grey otherwise. */
    public static ColorStateList createTintList(int color) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{color, 0xFF8A8A8A});
    }

    public static ColorStateList createColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    // Main-screen tabs and cards.
    /** Colours a list's overscroll glow in the theme colour. */
    public static void tintRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView, int color) {
        setEdgeColor(recyclerView, color);
    }

    /** Colours a shown dialog's buttons. */
    public static void applyColor(android.app.Dialog dialog, int color) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            styleDialog((androidx.appcompat.app.AlertDialog) dialog, color);
        }
    }

    /** The tint of a button's icon: the colour when enabled, half transparent when disabled. */
    public static ColorStateList createIconTint(int color) {
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{(color & 0x00FFFFFF) | 0x80000000, color});
    }

    /** An outlined/text button in the given colour: text, ripple and stroke. */
    public static void tintButton(com.google.android.material.button.MaterialButton button, int color) {
        button.setTextColor(createIconTint(color));
        button.setRippleColor(ColorStateList.valueOf((color & 0x00FFFFFF) | 0x33000000));
        button.setStrokeColor(ColorStateList.valueOf(color));
    }
}
