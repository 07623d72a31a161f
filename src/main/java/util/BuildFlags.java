package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.braronor.deviceinfo.DeviceInfoApp;

/**
 * The app's misc helper statics (one class under several names: util., utils., common., config.,
 * flags., o4., app.util., app.settings.BuildFlags).
 */
public final class BuildFlags {
    private BuildFlags() {
    }

    /** True when there is no activity or it is finishing or destroyed: nothing may go on with it. */
    public static boolean isUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The full size of the default display in pixels (system bars included). */
    public static Point getScreenSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) DeviceInfoApp.instance.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics dm = DeviceInfoApp.instance.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        }
        return size;
    }

    // Units, full-screen and device-class helpers of the tests, widgets and monitors.
    /** Display-cutout window modes exist (Android 9 and later). */
    public static final boolean isEnabled = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;

    public static float dpToPx(float dp, android.util.DisplayMetrics metrics) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int dpToPx(int dp, android.util.DisplayMetrics metrics) {
        return Math.round(dpToPx((float) dp, metrics));
    }

    public static float spToPx(int sp, android.util.DisplayMetrics metrics) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /** Full screen: hides the status and navigation bars until the user swipes them in. */
    public static void hideSystemBars(Activity activity) {
        android.view.Window window = activity.getWindow();
        androidx.core.view.WindowInsetsControllerCompat controller =
                androidx.core.view.WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setSystemBarsBehavior(
                androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars());
    }

    /** The same as {@link #hideSystemBars(Activity)}, under the name the display tests use. */
    public static void showRestricted(Activity activity) {
        hideSystemBars(activity);
    }

    /**
     * True on TVs (leanback), driven by a remote rather than a touchscreen: touch-only features are
     * hidden there and focusable items grow while focused.
     */
    public static boolean isLowEndDevice() {
        android.content.pm.PackageManager pm = com.braronor.deviceinfo.DeviceInfoApp.appContext.getPackageManager();
        return pm.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK);
    }

    /** True when the system is in dark mode. */
    public static boolean isNightMode() {
        int mode = com.braronor.deviceinfo.DeviceInfoApp.appContext.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** A battery voltage in millivolts as volts, e.g. 3854 -> "3.85V". */
    public static String formatVoltage(int millivolts) {
        return String.format(java.util.Locale.US, "%.2fV", millivolts / 1000f);
    }

    /** "Android 14" for API level 34; the "unknown" text for levels it does not know. */
    public static String getAndroidVersionName(int sdk) {
        String[] names = {"6.0", "7.0", "7.1", "8.0", "8.1", "9", "10", "11", "12", "12L", "13", "14", "15", "16"};
        int index = sdk - 23;
        if (index >= 0 && index < names.length) {
            return "Android " + names[index];
        }
        return com.braronor.deviceinfo.DeviceInfoApp.appContext.getString(com.braronor.deviceinfp.R.string.bu_unknown);
    }

    /** Logs which class used a feature (debug aid). */
    public static void logUsage(Class<?> cls) {
        android.util.Log.d("BuildFlags", "used: " + cls.getName());
    }

    // The privacy policy and the terms of service are pages of the account server.
    /** Opens the privacy policy (the account server's privacy.html) in the browser. */
    public static void openPrivacyPolicy(Context context) {
        openPage(context, network.ServiceLocator.serverUrl() + "privacy.html");
    }

    /** Opens the terms of service (the account server's terms.html) in the browser. */
    public static void openTermsOfService(Context context) {
        openPage(context, network.ServiceLocator.serverUrl() + "terms.html");
    }

    private static void openPage(Context context, String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, url, android.widget.Toast.LENGTH_LONG).show();
        }
    }

    // Cards and tabs of the main screen.
    /** GnssStatus reports carrier frequencies from API 26. */
    public static final boolean extendedGnssSupported = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;

    /** Same as getAndroidVersionName(int). */
    public static String getVersionName(int sdk) {
        return getAndroidVersionName(sdk);
    }

    /** The release's codename, e.g. "Upside Down Cake" for API level 34; "unknown" otherwise. */
    public static String getCodename(int sdk) {
        String[] names = {"Marshmallow", "Nougat", "Nougat", "Oreo", "Oreo", "Pie", "Quince Tart", "Red Velvet Cake",
                "Snow Cone", "Snow Cone v2", "Tiramisu", "Upside Down Cake", "Vanilla Ice Cream", "Baklava"};
        int index = sdk - 23;
        if (index >= 0 && index < names.length) {
            return names[index];
        }
        return com.braronor.deviceinfo.DeviceInfoApp.appContext.getString(com.braronor.deviceinfp.R.string.bu_unknown);
    }

    /** True on Android TV (leanback UI mode). */
    public static boolean isTv() {
        android.app.UiModeManager manager = (android.app.UiModeManager) com.braronor.deviceinfo.DeviceInfoApp.appContext
                .getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The Material You look (Android 12 and up). */
    public static boolean isNewStyle() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;
    }

    /** True when the activity is gone, finishing or destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    // The merged dispatchers (motion a_2 kind 12, work.impl.a_2, ClickActionListener kind 26).
    /** The same test as {@link #isUnavailable(Activity)}, under the name the New Year dialog uses. */
    public static boolean isRestricted(Activity activity) {
        return isUnavailable(activity);
    }

    /** The same test as {@link #isUnavailable(Activity)}, under the name the export toast uses. */
    public static boolean isActivityGone(Activity activity) {
        return isUnavailable(activity);
    }

    /**
     * Opens another app's store page (a "more apps" entry), tagged with where the user came from;
     * the web page when no store app is installed.
     */
    public static void openApp(android.content.Context context, String packageName, String source) {
        String query = "?id=" + packageName + "&referrer=utm_source%3D" + source;
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details" + query));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            intent.setData(android.net.Uri.parse("https://play.google.com/store/apps/details" + query));
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException ignored) {
                // Neither a store nor a browser: nothing to open.
            }
        }
    }
}
