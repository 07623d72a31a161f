/*
 * Walks the real path from launcher to the storage analysis and checks that the placeholder
 * interstitial comes between the scan and its result. All-files access is granted through the
 * shadow AppOpsManager and the Storage tab's Analyze button is clicked. The ad intent that the
 * analysis screen starts is then built by hand and closed, and only after that may the analyzing
 * fragment report completion and the result scroll view show.
 */
package com.braronor.deviceinfo.analyzer;

import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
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

import java.util.ArrayList;

import app.analyzer.StorageAnalyzingFragment;
import app.apps.StorageTabFragment;

@RunWith(RobolectricTestRunner.class)
public class StorageAnalyzeAdTest {

    /** Storage tab -> Analyze: the interstitial loaded on the way shows before the result, which follows its closing. */
    @Test
    public void interstitialShowsBeforeAnalysisResult() throws Exception {
        MainActivity main = TestApp.startMain();
        // Allowing MANAGE_EXTERNAL_STORAGE lets the analysis screen skip its rationale dialog,
        // which the permission test in StorageAnalyzeTest gets by setting MODE_ERRORED instead.
        shadowOf((AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        main.showFragment(StorageTabFragment.class);
        TestApp.idle(100);
        StorageTabFragment tab = (StorageTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StorageTabFragment).findFirst().get();
        ArrayList<View> buttons = new ArrayList<>();
        // The tab fills its cards after it is shown, so the Analyze button is polled for instead
        // of looked up once.
        waitFor(() -> {
            tab.rootView.findViewsWithText(buttons, main.getString(R.string.storage_analyze), View.FIND_VIEWS_WITH_TEXT);
            return !buttons.isEmpty();
        });
        buttons.get(buttons.size() - 1).performClick();
        StorageAnalyzeActivity analyze = (StorageAnalyzeActivity) TestApp.next(main);
        StorageAnalyzingFragment fragment = (StorageAnalyzingFragment) analyze.getSupportFragmentManager().getFragments().get(0);

        // The ad must be started before the result appears: completed is still false while its
        // intent waits.
        waitFor(() -> shadowOf(analyze).peekNextStartedActivity() != null);
        Intent adIntent = shadowOf(analyze).getNextStartedActivity();
        assertEquals(PlaceholderAdActivity.class.getName(), adIntent.getComponent().getClassName());
        assertFalse(fragment.completed);
        // Robolectric does not launch started activities itself, so the ad screen is built from
        // the captured intent to check its label and reach its close button.
        ActivityController<PlaceholderAdActivity> ad = Robolectric.buildActivity(PlaceholderAdActivity.class, adIntent).setup();
        ArrayList<View> found = new ArrayList<>();
        ad.get().getWindow().getDecorView().findViewsWithText(found, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());

        ArrayList<View> close = new ArrayList<>();
        ad.get().getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        // The ad activity is driven through the rest of its lifecycle as the system would after
        // the close, and the idle runs what that posts before the result is checked.
        ad.pause().stop().destroy();
        TestApp.idle(100);
        assertTrue(fragment.completed);
        assertTrue(analyze.findViewById(R.id.fa_result_scroll).isShown());
    }
}
