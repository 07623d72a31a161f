/*
 * Robolectric tests of the installed-apps tab, run against packages that TestPackages installs
 * before every test. Each test opens the tab through a helper and finds rows by label. They check
 * the shown count, the badges, the spinner and search filters, the row menu, the consent dialog
 * and the fast-scroll letter. Started activities, dialogs and toasts are read from Robolectric
 * shadows.
 */
package app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.AppInfoActivity;
import com.velvonor.lib.appinfo.TestPackages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import appinfo.AppInfoRepository;

/**
 * A RecyclerView only creates views for rows on screen, so the tall default screen leaves room for
 * the rows the tests look up; the fast-scroll test overrides it with a short one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppsFragmentTest {
    private AppsFragment apps;

    @Before
    public void installPackages() throws Exception {
        TestPackages.install();
    }

    private String count() {
        return ((TextView) apps.rootView.findViewById(R.id.tv_apps_count)).getText().toString();
    }

    /**
     * Returns null when no row with that label is shown, which the filter checks use to assert
     * that a row is gone.
     */
    private View row(String label) {
        return TestPackages.row(apps, label);
    }

    /** After the consent the tab lists every installed app with its badges; the spinner and the search filter it; a tap opens its info. */
    @Test
    public void listsFiltersSearchesAndOpensAppInfo() throws Exception {
        apps = TestPackages.agreedAppsTab();
        View camera = row("Camera Plus");
        assertEquals("API 33", ((TextView) camera.findViewById(R.id.target_api)).getText().toString());
        assertEquals("64 bit", ((TextView) camera.findViewById(R.id.native_lib)).getText().toString());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.flutter).getVisibility());
        assertNotNull(row("Settings Helper"));

        Spinner spinner = apps.rootView.findViewById(R.id.spinner);
        spinner.setSelection(1);
        // A short idle lets the new selection's filtered list reach the adapter before rows are
        // looked up.
        TestApp.idle(10);
        assertNotNull(row("Camera Plus"));
        assertNull(row("Settings Helper"));
        spinner.setSelection(2);
        TestApp.idle(10);
        assertEquals("1", count());
        assertNotNull(row("Settings Helper"));

        // The spinner goes back to position 0 so the search is not also narrowed by the previous
        // filter.
        spinner.setSelection(0);
        // The uppercase query still matches, so matching ignores case; submit is false, yet the
        // count changes at once, so the filter follows the typed text.
        apps.searchView.setQuery("PLUS", false);
        assertEquals("1", count());
        CharSequence name = ((TextView) row("Camera Plus").findViewById(R.id.name)).getText();
        StyleSpan bold = ((Spanned) name).getSpans(0, name.length(), StyleSpan.class)[0];
        // The bold span marks the match: in "Camera Plus" the word "Plus" comes after the seven
        // characters "Camera ", so the span starts at 7.
        assertEquals(7, ((Spanned) name).getSpanStart(bold));
        // This query matches a package name rather than a label, so search also covers package
        // names.
        apps.searchView.setQuery("android.help", false);
        assertNotNull(row("Settings Helper"));
        assertEquals("1", count());

        row("Settings Helper").performClick();
        Intent info = shadowOf(apps.requireActivity()).getNextStartedActivity();
        assertEquals(AppInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(TestPackages.SYSTEM, info.getStringExtra(AppInfoActivity.EXTRA_PACKAGE_NAME));
    }

    /** The row menu's operations: an app with no launcher activity can't be opened; uninstall asks the system. */
    @Test
    public void rowMenuOperations() throws Exception {
        apps = TestPackages.agreedAppsTab();
        row("Camera Plus").findViewById(R.id.iv_menu).performClick();
        AlertDialog ops = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(apps.getString(R.string.app_op_uninstall), ops.getListView().getAdapter().getItem(3));
        // Item 0 on Camera Plus, which has no launcher activity, only shows the cannot-open toast.
        ops.getListView().performItemClick(null, 0, 0);
        assertEquals(apps.getString(R.string.cannot_open_app), ShadowToast.getTextOfLatestToast());

        // A long press opens the same operation list; item 3 is uninstall, as the first dialog's
        // adapter showed.
        row("Camera Plus").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        Intent uninstall = shadowOf(apps.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + TestPackages.CAMERA, uninstall.getDataString());
    }

    /** Without the consent nothing is read; the tab asks again the next time it is shown. */
    @Test
    public void declinedConsentReadsNothing() throws Exception {
        apps = TestPackages.openAppsTab();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The real sleep gives any background read time to finish before the looper runs, so a
        // read that started anyway would show up in loaded or in the count.
        Thread.sleep(200);
        TestApp.idle(100);
        assertFalse(AppInfoRepository.getInstance().loaded);
        assertEquals("0", count());
        MainActivity main = (MainActivity) apps.requireActivity();
        // Switching away and back makes the tab visible again, and that must show the consent
        // dialog anew.
        main.showFragment(SystemTabFragment.class);
        main.showFragment(AppsFragment.class);
        TestApp.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Dragging the fast scroller to the end shows the first letter of the labels there. */
    @Test
    @Config(qualifiers = "h400dp")
    public void fastScrollShowsSectionLetter() throws Exception {
        // Thirty Zoo apps sort after the other labels and make the list taller than the short
        // screen, so there is something to scroll.
        for (int i = 0; i < 30; i++) {
            String name = "com.example.zoo" + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .installPackage(TestPackages.pkg(name, "Zoo " + i, 0, TestPackages.apk(name)));
        }
        apps = TestPackages.agreedAppsTab();
        RecyclerView list = apps.rootView.findViewById(R.id.recycler_view);
        // Two pixels in from the right edge lands on the fast scroller's track.
        int x = list.getWidth() - 2;
        // A first draw lets the scroller measure the list before any touch reaches it.
        draw(list);
        touch(list, MotionEvent.ACTION_DOWN, x, 2);
        touch(list, MotionEvent.ACTION_MOVE, x, list.getHeight() - 2);
        // The overlay's view group is a private field, read by reflection to find the section
        // popup; the last TextView child is used, and if none is found the test fails with a
        // NullPointerException.
        ViewGroup overlay = ReflectionHelpers.getField(list.getOverlay(), "mOverlayViewGroup");
        TextView popup = null;
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof TextView) popup = (TextView) overlay.getChildAt(i);
        }
        assertEquals("Z", popup.getText().toString());
    }

    /** A touch on view, then the next frame's draw, where the fast scroller updates. */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        TestApp.idle(10);
        draw(view);
    }

    /**
     * Draws into an offscreen bitmap of the view's size, so the view must already be laid out with
     * a non-zero width and height.
     */
    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
