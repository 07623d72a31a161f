package base;

import com.braronor.deviceinfo.DeviceInfoApp;

/** Text from the app's resources where no context is at hand (ResourceUtils is the same). */
public final class ResUtils {
    private ResUtils() {
    }

    public static String getString(int resId) {
        return DeviceInfoApp.appContext.getString(resId);
    }
}
