package com.braronor.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.braronor.deviceinfo.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.common.AppPreferences;

/** Starts the app as a phone does, for the tests of its jobs. */
public final class TestApp {
    private TestApp() {
    }

    /**
     * A phone with shared storage, whose user agreed to the privacy policy, granted the
     * notification permission and saw the New Year egg before.
     */
    public static void agreedPhone() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppPreferences.preferences.edit().clear().putBoolean("agree_privacy_policy", true)
                .putBoolean("can_show_chinese_new_year_eggs_2022", false).commit();
    }

    /** Runs the main looper's clock forward. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** From the launcher intent through the splash to the main screen. */
    public static MainActivity startMain() {
        agreedPhone();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(10_000);
        return (MainActivity) next(splash);
    }

    /** Builds, shows and returns the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void assertStarted(Activity from, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
    }
}
