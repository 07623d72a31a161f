package v4;

import android.os.Bundle;
import android.util.Log;

import app.tracking.TrackerDispatcher;

/**
 * The app's global config and helper statics (the main AppConfig; config.AppConfig and the other
 * aliases whose members are the same thing point here).
 */
public final class AppConfig {
    /** The application context. */
    public static android.content.Context context = com.braronor.deviceinfo.DeviceInfoApp.appContext;

    /** The dialog/list theme in use. */
    public static final class ThemeHolder {
        public static app.theme.DialogTheme current = app.theme.DialogTheme.DEFAULT;
    }

    private AppConfig() {
    }

    /**
     * Records that something failed, e.g. an ad that could not be loaded: a warning in the log and
     * the event tag with action "fail" and the message to the trackers.
     */
    public static void logFailure(String tag, String message) {
        Log.w(tag, "failed: " + message);
        Bundle bundle = new Bundle();
        bundle.putString("action", "fail");
        bundle.putString("msg", message);
        TrackerDispatcher.instance.logEventWithParams(bundle, tag);
    }

    // The device record and the card/button helpers of the main screen.
    /** The single instance, for callers that read the statics through it. */
    public static final AppConfig instance = new AppConfig();

    /** This device's spec record, once loaded (null until then, or when there is none). */
    public static volatile shape.AccountInfo deviceRecord;

    /** This device's spec record, or null. */
    public static shape.AccountInfo getAccountInfo() {
        return deviceRecord;
    }

    /** Same as getAccountInfo(). */
    public static shape.AccountInfo getDeviceRecord() {
        return getAccountInfo();
    }

    /** Takes a card out of the layout when its content could not be built. */
    public static void resetCard(android.view.View card) {
        card.setVisibility(android.view.View.GONE);
    }

    /** The new-style look of the storage cards' buttons: no shadow, rounded corners. */
    public static void applyButtonStyle(com.google.android.material.button.MaterialButton button) {
        button.setElevation(0f);
        button.setCornerRadius(button.getResources().getDimensionPixelSize(com.braronor.deviceinfp.R.dimen.content_padding));
    }

    /** On TV the button grows a little while it has the focus. */
    public static void applyFocusStyle(android.widget.Button button) {
        button.setOnFocusChangeListener((view, hasFocus) -> {
            float scale = hasFocus ? 1.1f : 1.0f;
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
        });
    }

    /** Makes a view grow by factor while it has the focus (TV rows). */
    public static void scaleOnFocus(float factor, android.view.View view) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            float scale = hasFocus ? factor : 1.0f;
            v.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
        });
    }

    /**
     * Loads the app's config at start (o_2 kind 4, on a background thread). What the app
     * loaded here came from its server (the device record of getAccountInfo() among it), which
     * can't be had: nothing is loaded, and deviceRecord stays null, as when the server has no
     * record for the device.
     */
    public static void load() {
    }

    // The ad settings of the screens with ads (ResultCallback kind 1: the app list's native ad).
    /** Whether the screens show their ads. */
    public static final class AdSettings {
        /** True while ads are on (AdSlotConfig.showAds) and the user has not bought ad-free use. */
        public boolean isEnabled() {
            return app.ads.AdSlotConfig.showAds && !app.common.AppPreferences.isAdFree();
        }
    }

    public final AdSettings adSettings = new AdSettings();

    /** The app list's row that holds its native ad; the list sets it when it makes that row (-1: none). */
    public volatile int adPosition = -1;

    // TaskRunnable kinds 14/15 and app.animation3.TypedInterpolator.
    /**
     * The record to fall back on when none was loaded for this device; the app keeps no separate
     * default set, so this is the loaded record too (null when there is none).
     */
    public static shape.AccountInfo getDefaultAccountInfo() {
        return deviceRecord;
    }

    /** The app's shared easing curve (TypedInterpolator kind 17 runs it mirrored). */
    public static final android.animation.TimeInterpolator interpolator =
            new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
}
