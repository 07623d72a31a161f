package colors;

import android.content.Context;

import app.common.AppPreferences;

/** Colours derived from the stored theme for icon backgrounds. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The theme's primary colour at about 20 % opacity: the round background behind row icons. */
    public static int tintColor(Context context) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(AppPreferences.primaryColor(), 0x33);
    }
}
