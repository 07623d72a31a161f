package app.listener;

import android.os.Build;

/**
 * Platform features, fixed at class load from the device's API level. Some flags go under two or
 * three names, as their callers read them.
 */
public final class FeatureFlags {
    private static final int SDK = Build.VERSION.SDK_INT;

    /** Launcher shortcuts and the overlay explanation (API 25, Android 7.1, and up). */
    public static final boolean enabled = SDK >= Build.VERSION_CODES.N_MR1;
    /** Android/data is reached through the Storage Access Framework (API 30 and up). */
    public static final boolean useSaf = SDK >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_R = SDK >= Build.VERSION_CODES.R;
    public static final boolean atLeastR = ATLEAST_R;
    /** WindowInsetsController exists from API 30. */
    public static final boolean supportsInsetsController = ATLEAST_R;
    public static final boolean atLeastT = SDK >= Build.VERSION_CODES.TIRAMISU;
    /** PackageManager.GET_SIGNING_CERTIFICATES exists from API 28. */
    public static final boolean useSigningCertificates = SDK >= Build.VERSION_CODES.P;
    /** AppWidgetManager.requestPinAppWidget exists from API 26. */
    public static final boolean PIN_WIDGET_ENABLED = SDK >= Build.VERSION_CODES.O;
    /** Typeface weights (used for bold links) exist from API 28. */
    public static final boolean boldLinks = SDK >= Build.VERSION_CODES.P;
    /** Vendor logos drawn small in their artwork are shown enlarged. */
    public static final boolean scaleVendorIcon = true;
    public static final boolean VENDOR_ICON_SCALING = scaleVendorIcon;

    private FeatureFlags() {
    }
}
