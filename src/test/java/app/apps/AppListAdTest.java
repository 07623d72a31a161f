/*
 * Robolectric tests of the native ad row in the running-apps list. By default the tab places an
 * express ad view in the full-width row at the index AppConfig gives for ads. With the purchase
 * flag set, the list keeps no ad and no ad row.
 */
package app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import iap.IapManager;
import v4.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppListAdTest {

    /** The running-apps tab asks for the dashboard native ad and shows it in the full-width row the list gives it. */
    @Test
    public void nativeAdShowsInItsRow() {
        MainActivity main = TestApp.startMain();
        main.showFragment(AppListFragment.class);
        TestApp.idle(2500);
        AppListFragment list = (AppListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppListFragment).findFirst().get();
        assertTrue(list.items.get(AppConfig.instance.adPosition) instanceof FullWidthItem);
        assertTrue(list.nativeAd.getView() instanceof NativeExpressADView);
        assertEquals(list.adContainer, list.nativeAd.getView().getParent());
        ArrayList<View> ad = new ArrayList<>();
        // Finds views whose text contains "Ad"; isShown then needs that view and every ancestor to
        // be visible, so a hidden container fails the check.
        list.adContainer.findViewsWithText(ad, "Ad", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(ad.get(0).isShown());
    }

    /** Bought pro (ad-free): the running-apps list asks for no ad and keeps no ad row. */
    @Test
    public void proUserGetsNoAd() {
        IapManager.INSTANCE.setPurchasedForTest(true);
        // The flag is reset in finally so a failed assertion does not leave later tests in the
        // same process running as pro.
        try {
            MainActivity main = TestApp.startMain();
            main.showFragment(AppListFragment.class);
            TestApp.idle(2500);
            AppListFragment list = (AppListFragment) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof AppListFragment).findFirst().get();
            // The non-empty check keeps the next assertion meaningful, since an empty list would
            // also hold no FullWidthItem.
            assertFalse(list.items.isEmpty());
            assertFalse(list.items.stream().anyMatch(item -> item instanceof FullWidthItem));
            assertNull(list.nativeAd);
        } finally {
            IapManager.INSTANCE.setPurchasedForTest(false);
        }
    }
}
