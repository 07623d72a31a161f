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

    public static ColorStateList getTintList(int color) {
        return ColorStateList.valueOf(color);
    }
}
