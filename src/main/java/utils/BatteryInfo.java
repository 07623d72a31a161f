package utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.braronor.deviceinfo.DeviceInfoApp;

import app.common.UnitFormatter;

/**
 * The battery's state as the system last broadcast it (ACTION_BATTERY_CHANGED, a sticky
 * broadcast). getLevel() reads the broadcast again and refreshes the other fields.
 */
public final class BatteryInfo {
    /** BatteryManager.BATTERY_STATUS_*: 2 charging, 3 discharging, 4 not charging, 5 full. */
    public static int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    /** Tenths of a degree Celsius. */
    public static int temperature;
    /** Millivolts. */
    public static int voltage;
    public static int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;
    public static int plugged;
    public static String technology;

    private BatteryInfo() {
    }

    /** Reads the battery broadcast into the fields above; the level in percent, -1 if unknown. */
    public static int getLevel() {
        Intent intent = DeviceInfoApp.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return -1;
        }
        update(intent);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * 100 / scale;
    }

    /** Takes the values of a battery broadcast. */
    public static void update(Intent intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }

    /** A current in mA as text, e.g. "-350 mA". */
    public static String formatCurrent(int current) {
        return current + " mA";
    }

    /** Tenths of a degree Celsius as text in the chosen unit, e.g. 312 gives "31.2℃" or "88.2℉". */
    public static String formatTemperature(int tenths) {
        return UnitFormatter.formatTemperature(tenths / 10.0f);
    }

    /** Watts drawn or taken in from a current in mA and a voltage in mV. */
    public static float calculatePower(int currentMa, int voltageMv) {
        return Math.abs(currentMa) * (float) voltageMv / 1_000_000f;
    }
}
