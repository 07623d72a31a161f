/*
 * Starts the app the way the launcher does, from the package's launch intent, and checks the path
 * from the splash screen to the main screen. That path covers the privacy-policy dialog on first
 * start, the one-time holiday dialog, the notification-permission dialog and the System tab's
 * build details. Every test begins from cleared preferences, so the splash asks for the policy
 * unless a test stores agreement first. Time moves forward by idling the main looper: ten seconds
 * let the splash's delay run out before its next started activity is read.
 */
package com.braronor.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.notification.NotificationService;
import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.apps.SystemTabFragment;
import app.common.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Registers an external storage directory and wipes the stored preferences, so flags such as
     * the policy agreement or the egg flag do not carry over from an earlier test.
     */
    @Before
    public void firstStart() {
        ShadowEnvironment.addExternalDir("sdcard");
        // Uses commit rather than apply, so the clearing is written before the test starts reading
        // preferences.
        AppPreferences.preferences.edit().clear().commit();
    }

    /**
     * Also checks that the launcher entry point is the splash, so each test that uses this intent
     * starts where a phone would.
     */
    private static Intent launchIntent() {
        DeviceInfoApp app = (DeviceInfoApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /**
     * Runs the main-looper tasks that fall due within the given span of fake time. idle(0) runs
     * only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher intent starts the splash, which leaves for the main screen; its System tab shows the three cards. */
    @Test
    public void launcherOpensMainScreenWithSystemCards() {
        // With agreement stored beforehand, the splash shows no dialog and moves on by itself.
        AppPreferences.preferences.edit().putBoolean("agree_privacy_policy", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Ten seconds of looper time let the splash's delayed hand-off happen. The started intent
        // is then reused to build the main screen.
        idle(10_000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.showFragment(SystemTabFragment.class);
        idle(100);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The selected tab's label is compared, so showFragment must also leave the System tab
        // selected.
        assertEquals(main.getString(R.string.system), tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        TextView version = main.findViewById(R.id.version_number);
        assertTrue(version.isShown());
        // Each expected value comes from the same property of the Robolectric runtime, so the
        // expectations follow the emulated SDK rather than fixed strings.
        assertEquals(main.getString(R.string.android) + " " + Build.VERSION.RELEASE, version.getText().toString());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(main, R.id.api_level));
        assertEquals(Build.ID, text(main, R.id.build_id));
        assertEquals(System.getProperty("os.arch"), text(main, R.id.kernel_arch));
        assertEquals(System.getProperty("java.vm.name") + " " + System.getProperty("java.vm.version"), text(main, R.id.jvm));
        // Only non-emptiness is checked for the Treble field.
        assertFalse(text(main, R.id.project_treble).isEmpty());
    }

    /** On the first start the privacy policy is asked for; agreeing stores it and goes on to the main screen. */
    @Test
    public void firstStartAsksForPrivacyPolicy() {
        // No agreement is stored, so the policy dialog must already be up right after setup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle(10_000);
        // Even after ten seconds, nothing is started while the dialog waits.
        assertNull("nothing leaves before the policy is agreed", shadowOf(splash).getNextStartedActivity());

        // Agreeing stores the flag right away, as checked after idle(0), and the delayed hand-off
        // to the main screen still follows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(AppPreferences.getBoolean("agree_privacy_policy", false));
        idle(10_000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningThePrivacyPolicyCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        Button disagree = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        // Declining finishes the splash at once, stores no agreement and starts nothing later.
        disagree.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AppPreferences.getBoolean("agree_privacy_policy", false));
        idle(10_000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The main screen shows the New Year egg once: its button closes it, and the next start shows none. */
    @Test
    public void newYearEggShowsOnce() throws InterruptedException {
        // Granting the notification permission up front keeps the notification dialog away, so the
        // latest dialog is the egg.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppPreferences.preferences.edit().putBoolean("agree_privacy_policy", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        idle(10_000);
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // The dialog is waited for rather than read at once, since it is not yet showing when
        // setup returns.
        com.velvonor.lib.appinfo.TestPackages.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog egg = (AlertDialog) ShadowDialog.getLatestDialog();
        // The animation view must have its composition loaded, not merely exist.
        assertNotNull(((com.airbnb.lottie.LottieAnimationView) egg.findViewById(R.id.anim_view)).getComposition());
        egg.findViewById(R.id.button).performClick();
        assertFalse(egg.isShowing());
        // Closing stores false under the show flag, and that stored value is what keeps the next
        // start from showing the egg.
        assertFalse(AppPreferences.getBoolean("can_show_chinese_new_year_eggs_2022", true));

        // Forgets the recorded dialogs, so a dialog from the first main screen cannot be mistaken
        // for one from the second.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both real time and looper time pass before checking that no dialog appeared.
        Thread.sleep(200);
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Without the notification permission the main screen shows its dialog instead of the notification; Grant asks for it and starts it. */
    @Test
    public void mainScreenAsksForNotificationPermission() {
        DeviceInfoApp app = (DeviceInfoApp) RuntimeEnvironment.getApplication();
        // Agreement is stored and the egg flag is off, so the only dialog left on the main screen
        // is the notification one.
        AppPreferences.preferences.edit().putBoolean("agree_privacy_policy", true)
                .putBoolean("can_show_chinese_new_year_eggs_2022", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        idle(10_000);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = screen.get();
        idle(0);
        // Without the permission, the notification service must not have been started yet.
        assertNull(shadowOf(app).peekNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_grant).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // On a phone the dialog is gone before the system's answer comes back.
        idle(0);
        // The answer is delivered as on a device: the screen pauses for the system prompt, the
        // permission is granted and the result 0 (PERMISSION_GRANTED) arrives. Only on resume is
        // the service expected to start.
        screen.pause();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        screen.resume();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Reads a TextView's text by id. The cast fails if the id belongs to another kind of view.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
