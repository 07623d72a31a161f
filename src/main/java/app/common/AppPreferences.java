package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

/**
 * The app's settings, in the default shared preferences, and the theme colours read from them.
 */
public final class AppPreferences {
    public static final AppPreferences INSTANCE = new AppPreferences();
    public static final SharedPreferences preferences = DeviceInfoApp.appContext.getSharedPreferences(
            DeviceInfoApp.appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    private AppPreferences() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static int primaryColor() {
        return themeColor(R.array.recommended_theme_primary, R.color.colorPrimary);
    }

    // Theme (the recommended theme chosen in Settings, pref "theme_index"), settings rows and
    // the floating monitors' text style and positions.
    public static final AppPreferences instance = INSTANCE;

    /** The stored theme's colour from one of the recommended-theme colour arrays. */
    private static int themeColor(int arrayRes, int defaultColorRes) {
        int defaultColor = ContextCompat.getColor(DeviceInfoApp.appContext, defaultColorRes);
        android.content.res.TypedArray colors = DeviceInfoApp.appContext.getResources().obtainTypedArray(arrayRes);
        try {
            int index = getThemeIndex();
            return index >= 0 && index < colors.length() ? colors.getColor(index, defaultColor) : defaultColor;
        } finally {
            colors.recycle();
        }
    }

    public static int accentColor() {
        return themeColor(R.array.recommended_theme_accent, R.color.colorAccent);
    }

    public static int getAccentColor() {
        return accentColor();
    }

    /** The colour of check marks (camera tiles). */
    public static int getCheckColor() {
        return accentColor();
    }

    /** The colour of popups and checked marks. */
    public static int getPopupColor() {
        return accentColor();
    }

    /** The theme colour that screens tint their scroll edges and headers with. */
    public static int getTheme() {
        return primaryColor();
    }

    /** Index of the chosen recommended theme (ui.theme.RecommendedThemes.themes). */
    public static int getThemeIndex() {
        return preferences.getInt("theme_index", 0);
    }

    public static void setThemeIndex(int index) {
        preferences.edit().putInt("theme_index", index).apply();
    }

    public static boolean isNightMode() {
        int mode = DeviceInfoApp.appContext.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Text size (sp) of the floating monitors. */
    public static int getTextSize() {
        return preferences.getInt("monitor_text_size", 12);
    }

    /** True when the floating monitors draw light text (pref "monitor_text_style"). */
    public static boolean isTextLight() {
        return preferences.getBoolean("monitor_text_style", true);
    }

    /** Stores a floating monitor's window position under key_x / key_y. */
    public static void savePosition(int x, int y, String key) {
        preferences.edit().putInt(key + "_x", x).putInt(key + "_y", y).apply();
    }

    /** The colour of the values on the info cards. */
    public static int getCardColor() {
        return primaryColor();
    }

    /** The background tint of the overview cards. */
    public static int getOverviewColor() {
        return primaryColor();
    }

    // The storage-clean and storage-analyzer screens.
    /** Colour of list-row icon glyphs: the accent colour. */
    public static int iconColor() {
        return accentColor();
    }

    /** Whether the user has pro: the billing layer's answer. */
    public static boolean isPro() {
        return iap.IapManager.INSTANCE.isPro();
    }

    /** Ad-free comes with pro. */
    public static boolean isAdFree() {
        return isPro();
    }

    // Cards, tabs, widgets.
    /** The darker primary colour, used on the storage cards' buttons in night mode. */
    public static int darkPrimaryColor() {
        return ContextCompat.getColor(DeviceInfoApp.appContext, R.color.colorPrimaryDark);
    }

    /** The theme colour that dialogs, lists and progress bars are tinted with. */
    public static int getThemeColor() {
        return primaryColor();
    }

    /** Home-screen widgets show their content only with pro. */
    public static boolean isWidgetUnlocked() {
        return isPro();
    }

    /** The last biometric prompt's outcome: 1 success, 2 dismissed by the negative button, 0 otherwise. */
    public static void setBiometricState(int state) {
        preferences.edit().putInt("biometric_state", state).apply();
    }
}
