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
        return ContextCompat.getColor(DeviceInfoApp.appContext, R.color.colorPrimary);
    }

    /** The colour of the values on the info cards. */
    public static int getCardColor() {
        return primaryColor();
    }

    /** The background tint of the overview cards. */
    public static int getOverviewColor() {
        return primaryColor();
    }
}
