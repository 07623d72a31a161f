package app.common;

import java.util.Locale;

/**
 * Formats readings in the unit the user chose in Settings.
 */
public final class UnitFormatter {
    private UnitFormatter() {
    }

    /**
     * A temperature given in degrees Celsius, shown in Celsius or, when the pref
     * "temperature_unit" is 1, in Fahrenheit.
     */
    public static String formatTemperature(float celsius) {
        if (AppPreferences.getInt("temperature_unit", 0) == 1) {
            return String.format(Locale.getDefault(), "%.1f\u2109", celsius * 9.0f / 5.0f + 32.0f);
        }
        return String.format(Locale.getDefault(), "%.1f\u2103", celsius);
    }
}
