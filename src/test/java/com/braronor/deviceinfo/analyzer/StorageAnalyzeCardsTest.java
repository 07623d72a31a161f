/*
 * Opens the analysis from the internal storage card and drives each card's actions on the files
 * that StorageAnalyzeTest.phone writes. These are checking and deleting rows of the recent,
 * screenshot and duplicates cards, the pro-only smart select, the sort of duplicate groups, and
 * the details dialog for a file, a folder and an APK. Each test reaches a card through open, which
 * stores the analysis activity in a field that card, smartSelectKeepNewest and the detail checks
 * then read, so open has to run first. Deletions are checked both on disk and in the list, polling
 * with StorageAnalyzeTest.waitFor.
 */
package com.braronor.deviceinfo.analyzer;

import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.fromStorageCard;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.sd;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/** Storage tab -> Analyze -> the delete, select and details jobs of the analysis cards. */
@RunWith(RobolectricTestRunner.class)
public class StorageAnalyzeCardsTest {
    /**
     * Set by open and read by every later helper; it stays null until a test has opened the
     * analysis.
     */
    private Activity analyze;

    @Before
    public void phone() throws Exception {
        // Reuses the other class's setup so both run on the same shared storage folder and file
        // set, emptied and rewritten before each test.
        new StorageAnalyzeTest().phone();
    }

    private <T extends View> T open(Class<T> type) throws Exception {
        analyze = fromStorageCard(R.id.btn_analyze);
        return card(type);
    }

    private <T extends View> T card(Class<T> type) throws Exception {
        // closeAd always returns false, so it only serves to dismiss an interstitial on each poll;
        // the wait ends once the result scroll view exists.
        waitFor(() -> StorageAnalyzeTest.closeAd(analyze) || analyze.findViewById(R.id.fa_result_scroll) != null);
        // The scroll view holds one container whose children are the cards; the first card of the
        // requested class is returned.
        ViewGroup cards = (ViewGroup) ((ViewGroup) analyze.findViewById(R.id.fa_result_scroll)).getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) return type.cast(cards.getChildAt(i));
        }
        throw new AssertionError(type + " not shown");
    }

    /** The row of the list whose subtree holds the text (null if none). */
    private static View row(RecyclerView list, String text) {
        // Only rows that the RecyclerView has laid out as child views are searched, so an item
        // scrolled out of view counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Clicks the positive button of the dialog shown last, which for the delete actions here is
     * the confirmation, then idles so the click's work runs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
    }

    /** A checked recent file is deleted from disk and its row leaves the card, after the confirmation. */
    @Test
    public void recentCardDeletesTheCheckedFile() throws Exception {
        RecentFileFloatingView recent = open(RecentFileFloatingView.class);
        RecyclerView list = recent.findViewById(R.id.recyclerview);
        waitFor(() -> row(list, "app.log") != null);
        ((CheckBox) row(list, "app.log").findViewById(R.id.checkbox)).performClick();
        recent.findViewById(R.id.clear_btn).performClick();
        // The idle lets the confirmation dialog appear before confirm looks for it.
        TestApp.idle(100);
        confirm();
        waitFor(() -> !new File(sd, "logs/app.log").exists() && row(list, "app.log") == null);
        // big.bin was left unchecked, so the delete must not touch it.
        assertTrue(new File(sd, "Download/big.bin").exists());
    }

    /** A checked screenshot is deleted from disk and from the card. */
    @Test
    public void screenshotCardDeletesTheCheckedShot() throws Exception {
        RecyclerView shots = open(ScreenShotFloatingView.class).findViewById(R.id.recyclerview);
        waitFor(() -> shots.findViewById(R.id.item_checkbox) != null);
        ((CheckBox) shots.findViewById(R.id.item_checkbox)).performClick();
        // The card is looked up again for its delete button; card also closes an interstitial if
        // one has been started meanwhile.
        card(ScreenShotFloatingView.class).findViewById(R.id.clear_btn).performClick();
        TestApp.idle(100);
        confirm();
        waitFor(() -> !new File(sd, "Pictures/Screenshots/Screenshot_1.png").exists() && shots.getAdapter().getItemCount() == 0);
    }

    /** Duplicates card: the group expands to its files; a checked file is deleted, its copy kept. */
    @Test
    public void duplicatesExpandAndDeleteOneCopy() throws Exception {
        RepeatFileFloatingView dups = open(RepeatFileFloatingView.class);
        RecyclerView list = dups.findViewById(R.id.recyclerview);
        // The two 5000-byte files a.bin and copy/a.bin form one group, shown as a single row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // After the click the list holds three items for the group of two files, and the copy's
        // row is found by the path text it shows.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, "/copy") != null);
        ((CheckBox) row(list, "/copy").findViewById(R.id.checkbox)).performClick();
        TestApp.idle(100);
        // The check has to enable the delete button; unlike the recent and screenshot cards, no
        // confirmation is answered before the file goes.
        assertTrue(dups.findViewById(R.id.clear_btn).isEnabled());
        dups.findViewById(R.id.clear_btn).performClick();
        // Removing one copy leaves two items in the expanded list, while the other a.bin stays on
        // disk.
        waitFor(() -> !new File(sd, "Download/copy/a.bin").exists() && list.getAdapter().getItemCount() == 2);
        assertTrue(new File(sd, "Download/a.bin").exists());
    }

    /** Smart select is pro: without pro its rules only toast and select nothing. */
    @Test
    public void smartSelectWithoutProOnlyToasts() throws Exception {
        RepeatFileFloatingView dups = open(RepeatFileFloatingView.class);
        RecyclerView list = dups.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        smartSelectKeepNewest();
        assertEquals(analyze.getString(R.string.fa_pro_feature), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A disabled delete button shows that nothing was checked.
        assertTrue(!dups.findViewById(R.id.clear_btn).isEnabled());
    }

    /** Smart select as pro: keep newest checks the older copies; the delete leaves the newest, shown as the group's row. */
    @Test
    public void smartSelectAsProKeepsTheNewestCopy() throws Exception {
        // A third copy makes the group three files, so keep newest has two copies to check.
        StorageAnalyzeTest.write("Music/a.bin", 5000);
        // The purchase flag lives on a singleton that outlives the test, hence the reset in
        // finally.
        iap.IapManager.INSTANCE.setPurchasedForTest(true);
        try {
            RepeatFileFloatingView dups = open(RepeatFileFloatingView.class);
            RecyclerView list = dups.findViewById(R.id.recyclerview);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            java.util.List<files.FileEntry> copies = dups.groups.get(0).entries;
            copies.get(0).modifiedTime = 3000;  // the newest is listed first, the oldest second
            copies.get(1).modifiedTime = 1000;
            copies.get(2).modifiedTime = 2000;
            // Paths are copied before the delete so the survivor and the removed copies can still
            // be named afterwards; with entry 0 at 3000, keep newest should remove entries 1 and
            // 2.
            String[] paths = {copies.get(0).getPath(), copies.get(1).getPath(), copies.get(2).getPath()};
            smartSelectKeepNewest();
            dups.findViewById(R.id.clear_btn).performClick();
            waitFor(() -> !new File(paths[1]).exists() && !new File(paths[2]).exists());
            assertTrue(new File(paths[0]).exists());
            TestApp.idle(100);
            // Expanding the group again now gives two items, and the surviving newest copy is the
            // second child, after the group's own row.
            list.getChildAt(0).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
            assertTrue(row(list, paths[0]) == list.getChildAt(1));
        } finally {
            iap.IapManager.INSTANCE.setPurchasedForTest(false);
        }
    }

    /** The toolbar's smart select, then its "keep newest" option. */
    private void smartSelectKeepNewest() throws Exception {
        waitFor(() -> analyze.findViewById(R.id.smart_select) != null);
        analyze.findViewById(R.id.smart_select).performClick();
        TestApp.idle(100);
        View keep = popupRow(analyze.getString(R.string.fa_select_keep_newest));
        // The popup's list receives the click through performItemClick with the row's own position
        // and id, as a tap on that row would deliver.
        android.widget.AdapterView<?> menu = (android.widget.AdapterView<?>) keep.getParent();
        int at = menu.getPositionForView(keep);
        menu.performItemClick(keep, at, menu.getItemIdAtPosition(at));
        TestApp.idle(100);
    }

    /** A row with the text in any window (the popup menus). */
    private static View popupRow(String text) throws Exception {
        // WindowManagerGlobal is a hidden framework class, reached by reflection to list every
        // root view; popup menus have their own window, outside the activity's decor view.
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        for (String name : (String[]) g.getMethod("getViewRootNames").invoke(global)) {
            View root = (View) g.getMethod("getRootView", String.class).invoke(global, name);
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                while (v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
                if (v.getParent() instanceof android.widget.AdapterView) return v;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static View details(Activity activity) {
        // The idle lets the fragment transaction that shows the dialog commit before it is looked
        // up by its tag.
        TestApp.idle(100);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("DetailFragment");
        return d.getDialog().getWindow().getDecorView();
    }

    /** A recent file's row opens its details; Open offers the apps that view it, through the app's FileProvider. */
    @Test
    public void recentFileDetailsOpenOffersViewers() throws Exception {
        RecyclerView list = open(RecentFileFloatingView.class).findViewById(R.id.recyclerview);
        waitFor(() -> row(list, "app.log") != null);
        row(list, "app.log").performClick();
        View root = details(analyze);
        assertEquals("app.log", ((android.widget.TextView) root.findViewById(R.id.name)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        // The details dialog's positive button is Open; it starts a chooser wrapping an
        // ACTION_VIEW intent whose data is a content URI rather than a file path.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(analyze).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent view = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }

    /** A folder's details count its size and inner folders in the background. */
    @Test
    public void folderDetailsCountSizeInBackground() throws Exception {
        open(RecentFileFloatingView.class);
        // The details dialog is opened directly for a folder, bypassing the cards, though open
        // still has to run to set the activity.
        app.ui.AppUtils.showFileDetail(((androidx.fragment.app.FragmentActivity) analyze).getSupportFragmentManager(), new File(sd, "Download"));
        View root = details(analyze);
        // Download holds one inner folder, copy, and the count is filled in later, so the wait is
        // on that text.
        waitFor(() -> ((android.widget.TextView) root.findViewById(R.id.contents)).getText().toString().equals("1"));
        // The size is the sum of the three files below Download: big.bin at 30 << 20 = 31,457,280
        // bytes plus two a.bin files of 5000, 31,467,280 bytes in all.
        assertEquals(com.bumptech.glide.d_2.v((30 << 20) + 10000), ((android.widget.TextView) root.findViewById(R.id.size)).getText().toString());
        assertEquals(analyze.getString(R.string.folder), ((android.widget.TextView) root.findViewById(R.id.type)).getText().toString());
    }

    /** An APK's details read its label, package and version from the archive, and the installed version. */
    @Test
    public void apkDetailsShowPackageAndInstalledVersion() throws Exception {
        File apk = new File(sd, "Download/app.apk");
        // Files.copy fails if the target exists; phone has just emptied the storage, so
        // Download/app.apk is new.
        java.nio.file.Files.copy(com.velvonor.lib.appinfo.TestPackages.resourceApk().toPath(), apk.toPath());
        open(RecentFileFloatingView.class);
        app.ui.AppUtils.showFileDetail(((androidx.fragment.app.FragmentActivity) analyze).getSupportFragmentManager(), apk);
        View root = details(analyze);
        // The package name is read from the archive in the background, so it is awaited; it equals
        // the running app's own package.
        waitFor(() -> ((android.widget.TextView) root.findViewById(R.id.apk_package)).getText().toString().equals(analyze.getPackageName()));
        assertEquals(analyze.getString(R.string.app_name), ((android.widget.TextView) root.findViewById(R.id.apk_name)).getText().toString());
        assertEquals("1.0 (1)", ((android.widget.TextView) root.findViewById(R.id.apk_version)).getText().toString());
        // The installed-info block shows because a package with that name is installed, namely
        // this app itself.
        assertEquals(View.VISIBLE, root.findViewById(R.id.installed_info_layout).getVisibility());
    }

    /**
     * Opens the sort dialog, clicks the list item at the given position and confirms; option
     * serves as both position and id of the click.
     */
    private static void sortBy(RepeatFileFloatingView dups, int option) {
        dups.findViewById(R.id.sort_btn).performClick();
        TestApp.idle(100);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.getListView().performItemClick(null, option, option);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
    }

    /** The duplicates card's sort orders the groups by file count, then by name. */
    @Test
    public void duplicatesSortByCountThenName() throws Exception {
        // Three 7000-byte copies of b.bin form a second group beside the two a.bin copies, giving
        // groups of three and of two files.
        for (int i = 0; i < 3; i++) StorageAnalyzeTest.write("Music/" + i + "/b.bin", 7000);
        RepeatFileFloatingView dups = open(RepeatFileFloatingView.class);
        RecyclerView list = dups.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The rows are told apart by their item-count text, built with the same template for 3 and
        // for 2.
        String three = analyze.getString(R.string.fa_item_count_template, 3);
        String two = analyze.getString(R.string.fa_item_count_template, 2);
        // Option 1 must put the three-file group first, option 2 the two-file a.bin group first.
        sortBy(dups, 1);
        waitFor(() -> list.getChildCount() == 2 && row(list, three) == list.getChildAt(0));
        sortBy(dups, 2);
        waitFor(() -> list.getChildCount() == 2 && row(list, two) == list.getChildAt(0));
    }
}
