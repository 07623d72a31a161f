/*
 * Launches SplashActivity from the package's launch intent and checks where it goes under three ad
 * outcomes: an ad shown, no ad for a pro purchase, and a failed load. Time is moved on with
 * TestApp.idle, so the checks sit just before or after SplashActivity.AD_WAIT_TIME and the
 * SplashAD countdown.
 */
package com.braronor.deviceinfo.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.qq.e.ads.splash.SplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ads.AdSlotConfig;
import iap.IapManager;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * Runs TestApp.agreedPhone before the launch, then builds and sets up the splash with the same
     * intent the launcher would use.
     */
    private static SplashActivity launch() {
        TestApp.agreedPhone();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The splash ad fills the ad container and holds the splash past AD_WAIT_TIME; its dismissal opens the main screen. */
    @Test
    public void splashAdShowsThenMainScreen() {
        SplashActivity splash = launch();
        TestApp.idle(100);
        ArrayList<View> ads = new ArrayList<>();
        ViewGroup container = splash.findViewById(R.id.ad_container);
        // Collects views under the ad container whose text contains "Ad". Exactly one shown
        // TextView is expected.
        container.findViewsWithText(ads, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).isShown() && ads.get(0) instanceof TextView);
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());

        // 100 ms past AD_WAIT_TIME nothing has started yet, because the shown ad holds the splash.
        TestApp.idle(SplashActivity.AD_WAIT_TIME + 100);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Another full countdown later, the main screen has started and the splash is finishing.
        TestApp.idle(SplashAD.COUNTDOWN_MILLIS);
        TestApp.assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** Bought pro (ad-free): the splash asks for no ad, skips it and opens the main screen after AD_WAIT_TIME. */
    @Test
    public void proUserGetsNoSplashAd() {
        // A static flag, cleared in the finally below so the other tests still get ads.
        IapManager.INSTANCE.setPurchasedForTest(true);
        try {
            SplashActivity splash = launch();
            // At 100 ms short of AD_WAIT_TIME the container is empty and nothing has started. The
            // idle(200) after that passes AD_WAIT_TIME by 100 ms.
            TestApp.idle(SplashActivity.AD_WAIT_TIME - 100);
            assertTrue(splash.skipAd);
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount());
            assertNull(shadowOf(splash).peekNextStartedActivity());
            TestApp.idle(200);
            assertTrue(TestApp.next(splash) instanceof MainActivity);
        } finally {
            IapManager.INSTANCE.setPurchasedForTest(false);
        }
    }

    /** A splash ad that fails to load (and whose fallback fails too) leaves for the main screen at once, not after AD_WAIT_TIME. */
    @Test
    public void failedSplashAdStillOpensMainScreen() {
        // The slot's placement id is kept so the finally can put it back.
        String id = AdSlotConfig.bridgeSlot.placementId;
        AdSlotConfig.bridgeSlot.placementId = "";
        AdSlotConfig.bridgeSlot.fallback.placementId = "";
        try {
            SplashActivity splash = launch();
            // Only 600 ms pass before the main screen must have started.
            TestApp.idle(600);
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount());
            TestApp.assertStarted(splash, MainActivity.class);
            assertTrue(TestApp.next(splash) instanceof MainActivity);
        } finally {
            AdSlotConfig.bridgeSlot.placementId = id;
            AdSlotConfig.bridgeSlot.fallback.placementId = id;
        }
    }
}
