package ui.theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended themes offered in Settings, from the recommended_theme_* arrays; the index of
 * the chosen one is stored by AppPreferences.setThemeIndex and its colours are what
 * AppPreferences.primaryColor()/accentColor() answer.
 */
public final class RecommendedThemes {
    public static final List<ThemeItem> themes = load();

    private RecommendedThemes() {
    }

    private static List<ThemeItem> load() {
        Resources res = DeviceInfoApp.appContext.getResources();
        String[] names = res.getStringArray(R.array.recommended_theme_names);
        TypedArray primary = res.obtainTypedArray(R.array.recommended_theme_primary);
        TypedArray accent = res.obtainTypedArray(R.array.recommended_theme_accent);
        List<ThemeItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < names.length; i++) {
                list.add(new ThemeItem(names[i], primary.getColor(i, 0), accent.getColor(i, 0)));
            }
        } finally {
            primary.recycle();
            accent.recycle();
        }
        return list;
    }

    /** Tints the swatch image with the colour. */
    public static void setTint(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setBackgroundColor(color);
        }
    }
}
