/*
 * Opens the app-info screen for an installed test package from the Apps tab and checks its ten-tab
 * pager, the actions inside some tabs, the ad banner that depends on purchase state, and closing
 * when the package is not installed. TestPackages.install runs before each test. Each test then
 * reaches AppInfoActivity through TestApp.next or by building it directly, and waits with
 * TestPackages.waitFor where the screen's state arrives later. Tabs are read through page(), which
 * switches the pager and idles before taking a tab's view.
 */
package com.velvonor.lib.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.apps.AppsFragment;
import iap.IapManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppInfoActivityTest {
    /** What each of the ten tabs shows of the test package, in slot order. */
    private static final String[][] TABS = {
            {"com.example.camera", "2.5", "Target SDK\n33", "Flutter"},
            {"Test Signer", "Example Org", "SHA256withECDSA"},
            {"com.example.camera.MainActivity"},
            {"com.example.camera.SyncService"},
            {"com.example.camera.FileProvider"},
            {"com.example.camera.BootReceiver"},
            {"libflutter.so", "Flutter"},
            {"android.hardware.camera"},
            {"com.example.camera.permission.SYNC"},
            {"android.permission.CAMERA\nStatus\nNot granted\nProtection level\ndangerous",
                    "android.permission.INTERNET\nStatus\nGranted"},
    };
    /**
     * Each test assigns the screen under test here, and page() reads it, so it must be set before
     * page() is called.
     */
    private AppInfoActivity info;

    @Before
    public void installPackages() throws Exception {
        TestPackages.install();
    }

    /**
     * The item is selected and the looper idled for 100 ms first. requireView throws
     * IllegalStateException if the fragment the adapter returns still has no view.
     */
    private View page(int position) {
        info.viewPager.setCurrentItem(position);
        TestApp.idle(100);
        return info.pagerAdapter.getPage(position).createFragment().requireView();
    }

    /** Apps tab -> an app: the info screen loads the package, each of its ten tabs shows its items; an activity launches, a permission is managed, a provider's permission is copied. */
    @Test
    public void tabsShowThePackage() throws Exception {
        AppsFragment apps = TestPackages.agreedAppsTab();
        TestPackages.row(apps, "Camera Plus").performClick();
        info = (AppInfoActivity) TestApp.next(apps.requireActivity());
        // Reading the count or the pages earlier would find no adapter, so this waits until one is
        // set.
        TestPackages.waitFor(() -> info.viewPager.getAdapter() != null);
        assertEquals("Camera Plus", info.getTitle().toString());
        assertEquals(TABS.length, info.pagerAdapter.getCount());
        for (int i = 0; i < TABS.length; i++) {
            String shown = TestPackages.texts(page(i));
            for (String expected : TABS[i]) {
                // The failure message names the tab title and dumps the page text, so a missing
                // entry shows what the tab did display.
                assertTrue(info.pagerAdapter.getPageTitle(i) + " shows " + expected + ":\n" + shown, shown.contains(expected));
            }
        }

        // Position 2 is the activities tab; a click on its first row's header reveals a Launch
        // action that starts com.example.camera.MainActivity.
        View activity = ((RecyclerView) page(2)).getChildAt(0);
        activity.findViewById(R.id.head_container).performClick();
        assertTrue(TestPackages.texts(activity).contains("Launch"));
        activity.findViewById(R.id.launch).performClick();
        assertEquals(TestPackages.CAMERA + ".MainActivity",
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Position 9 is the permissions tab with CAMERA first. Clicking the row that holds its
        // status opens a dialog whose positive button leads to the package's app-details settings.
        View camera = ((RecyclerView) page(9)).getChildAt(0);
        ((View) camera.findViewById(R.id.status).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        Intent manage = shadowOf(info).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, manage.getAction());
        assertEquals("package:" + TestPackages.CAMERA, manage.getDataString());

        // Position 4 is the providers tab; after the row expands, a long click on the row holding
        // the read permission copies that text to the clipboard.
        View provider = ((RecyclerView) page(4)).getChildAt(0);
        provider.findViewById(R.id.head_container).performClick();
        TextView readPermission = provider.findViewById(R.id.read_permission);
        ((View) readPermission.getParent()).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(readPermission.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Leaving the screen lays the pager out once more while it finishes.
        info.finish();
        // An exact 1000-pixel spec in both directions forces a measure pass after finish(), and
        // the test passes only if that pass does not throw.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        info.viewPager.measure(size, size);
    }

    /** Apps tab -> an app: unpaid, the stand-in's banner shows at the bottom; paid (ad-free), no banner. */
    @Test
    public void bannerUnlessPaid() throws Exception {
        AppsFragment apps = TestPackages.agreedAppsTab();
        TestPackages.row(apps, "Camera Plus").performClick();
        info = (AppInfoActivity) TestApp.next(apps.requireActivity());
        // The first child of ad_container must be a UnifiedBannerView whose own first child is
        // shown.
        ViewGroup banner = (ViewGroup) ((ViewGroup) info.findViewById(R.id.ad_container)).getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView && banner.getChildAt(0).isShown());
        IapManager.INSTANCE.setPurchasedForTest(true);
        // The reset sits in finally because this class has no @After, and a purchase left set
        // would hide the banner in later tests.
        try {
            TestPackages.row(apps, "Camera Plus").performClick();
            info = (AppInfoActivity) TestApp.next(apps.requireActivity());
            TestApp.idle(100);
            assertEquals(0, ((ViewGroup) info.findViewById(R.id.ad_container)).getChildCount());
        } finally {
            IapManager.INSTANCE.setPurchasedForTest(false);
        }
    }

    /** A package that is not installed closes the screen once loading ends. */
    @Test
    public void unknownPackageCloses() throws Exception {
        Intent intent = new Intent(TestApp.startMain(), AppInfoActivity.class)
                .putExtra(AppInfoActivity.EXTRA_PACKAGE_NAME, "com.example.gone");
        // setup() runs the activity through create, start and resume; for a package that is not
        // installed it must finish and leave the pager with zero pages.
        info = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
        TestPackages.waitFor(info::isFinishing);
        assertEquals(0, info.pagerAdapter.getCount());
    }
}
