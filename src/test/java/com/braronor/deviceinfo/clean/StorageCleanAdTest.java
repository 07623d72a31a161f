/*
 * Drives a clean from the storage tab to check that an interstitial ad opens after the clean and
 * that the cleaning result appears only once that ad is closed. The test fakes the data
 * directory's size, writes one log file, finds the tab's shown Clean button through clean(), and
 * clicks through to StorageCleanActivity's action button. Robolectric only records the ad's start,
 * so the test builds PlaceholderAdActivity from the recorded intent. It then closes the ad by its
 * "close" description and checks the result view and that the log is gone.
 */
package com.braronor.deviceinfo.clean;

import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.emptyStorage;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.waitFor;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.qq.e.comm.placeholder.PlaceholderAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;

import app.apps.StorageTabFragment;

@RunWith(RobolectricTestRunner.class)
public class StorageCleanAdTest {

    /** Storage tab -> Clean -> clean a log file: the interstitial loaded with the screen shows after cleaning; the result follows its closing. */
    @Test
    public void interstitialShowsAfterCleaning() throws Exception {
        // 16,777,216 blocks in all, with 4,194,304 free and available, so a quarter of the data
        // directory reads as free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_777_216, 4_194_304, 4_194_304);
        MainActivity main = TestApp.startMain();
        emptyStorage();
        File log = write("app.log", 4096);
        main.showFragment(StorageTabFragment.class);
        TestApp.idle(100);
        // get() throws if no StorageTabFragment is among the fragments, so the test fails here
        // when the tab was not added.
        StorageTabFragment tab = (StorageTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StorageTabFragment).findFirst().get();
        // clean() returns null until a Clean button is shown, so the click below waits for the
        // tab's content.
        waitFor(() -> clean(tab.rootView) != null);
        clean(tab.rootView).performClick();
        StorageCleanActivity activity = (StorageCleanActivity) TestApp.next(main);
        waitFor(() -> activity.cleanHandler != null && activity.binding.actionButton.isShown());
        activity.binding.actionButton.performClick();

        // peek leaves the intent queued; getNextStartedActivity then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent adIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceholderAdActivity.class.getName(), adIntent.getComponent().getClassName());
        // Before the ad is closed, the result view is not yet visible.
        assertNotEquals(View.VISIBLE, activity.binding.errorAnimation.getVisibility());
        ActivityController<PlaceholderAdActivity> ad = Robolectric.buildActivity(PlaceholderAdActivity.class, adIntent).setup();
        ArrayList<View> found = new ArrayList<>();
        ad.get().getWindow().getDecorView().findViewsWithText(found, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());
        found.clear();
        ad.get().getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        ad.pause().stop().destroy();
        TestApp.idle(500);
        assertEquals(View.VISIBLE, activity.binding.errorAnimation.getVisibility());
        assertFalse(log.exists());
    }

    /** The first shown Clean button on the tab. */
    private static View clean(View root) {
        ArrayList<View> all = root.getTouchables();
        for (View v : all) {
            if (v.getId() == R.id.btn_clean && v.isShown()) {
                return v;
            }
        }
        return null;
    }
}
