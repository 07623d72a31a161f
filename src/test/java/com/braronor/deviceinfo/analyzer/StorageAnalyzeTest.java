/*
 * Builds a shared storage folder of known files, opens the analysis from the internal storage card
 * and checks what each result card finds and deletes, plus the picture preview and the all-files
 * permission rationale. phone writes the file set before each test, and StorageAnalyzeCardsTest
 * reuses it together with sd, write, waitFor, closeAd and fromStorageCard. Background scans are
 * awaited with waitFor, which alternates idling the main looper and sleeping the test thread until
 * its condition holds, or fails once it gives up.
 */
package com.braronor.deviceinfo.analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.qq.e.comm.placeholder.PlaceholderAdActivity;
import com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.apps.StorageTabFragment;
import app.file.StorageConstants;

/** Storage tab -> Analyze on the internal storage card -> the analysis of the shared storage and its cards. */
@RunWith(RobolectricTestRunner.class)
public class StorageAnalyzeTest {
    /**
     * The folder the app treats as shared storage; set by emptyStorage and read by every path
     * check here and in StorageAnalyzeCardsTest.
     */
    public static File sd;

    /** The shared storage (kept in one folder for the whole run, as the app reads its path once). */
    @Before
    public void phone() throws Exception {
        emptyStorage();
        // ShadowStatFs counts blocks of 4096 bytes, so 16,777,216 total blocks make 64 GiB and
        // 4,194,304 free and available ones 16 GiB; fromStorageCard expects that as 48.0 GB used
        // of 64.0 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 64 * 1024 * 256, 16 * 1024 * 256, 16 * 1024 * 256);
        // Each file feeds a card: big.bin at 30 << 20 bytes is the large file, the two 5000-byte
        // a.bin files are duplicates, and app.log, x.tmp, empty.txt and emptydir are the redundant
        // log, temporary file, empty file and empty folder.
        write("Download/big.bin", 30 << 20);
        write("Download/a.bin", 5000);
        write("Download/copy/a.bin", 5000);
        // The screenshot is created empty to get its folders, then overwritten with a 40 by 30 PNG
        // so it is a readable picture rather than an empty file.
        File shot = write("Pictures/Screenshots/Screenshot_1.png", 0);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        write("logs/app.log", 100);
        write("x.tmp", 50);
        write("empty.txt", 0);
        new File(sd, "emptydir").mkdirs();
    }

    /** Empties the shared storage folder that the app read for this run and makes it the phone's. */
    public static void emptyStorage() throws Exception {
        sd = new File(StorageConstants.EXTERNAL_STORAGE_PATH);
        if (sd.exists()) {  // left by an earlier test of the run
            // Paths are deleted in reverse sorted order so each folder's contents go before the
            // folder, since File.delete fails on a non-empty directory.
            try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(sd.toPath())) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        sd.mkdirs();
        // Environment's external storage directory now returns this folder as well.
        ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
    }

    public static File write(String path, int size) throws Exception {
        File f = new File(sd, path);
        f.getParentFile().mkdirs();
        // The file holds size zero bytes and replaces any file already at that path.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each advancing the main looper's clock by 100 ms and sleeping 20 ms so
        // background threads can progress; the final assert re-checks and fails if the condition
        // never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TestApp.idle(100);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Closes the placeholder interstitial the activity opened, if it opened one; false anyway. */
    public static boolean closeAd(Activity from) {
        // Only a started PlaceholderAdActivity is consumed; any other next intent stays queued for
        // the test.
        Intent ad = shadowOf(from).peekNextStartedActivity();
        if (ad != null && ad.getComponent().getClassName().equals(PlaceholderAdActivity.class.getName())) {
            shadowOf(from).getNextStartedActivity();
            ActivityController<PlaceholderAdActivity> c = Robolectric.buildActivity(PlaceholderAdActivity.class, ad).setup();
            // The ad is built, finished and taken through its teardown in place of a user closing
            // it.
            c.get().finish();
            c.pause().stop().destroy();
        }
        // The constant false lets the call sit in a waitFor condition without ending the wait.
        return false;
    }

    /** Launcher -> main screen -> Storage tab; clicks the button of the internal storage card and returns the screen it opens. */
    public static Activity fromStorageCard(int button) throws Exception {
        MainActivity main = TestApp.startMain();
        main.showFragment(StorageTabFragment.class);
        TestApp.idle(100);
        StorageTabFragment tab = (StorageTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StorageTabFragment).findFirst().get();
        // The tab adds its storage cards asynchronously; child 1 of its content layout holds the
        // internal storage card as its first child.
        waitFor(() -> tab.contentLayout.getChildCount() > 1);
        ViewGroup internal = (ViewGroup) ((ViewGroup) tab.contentLayout.getChildAt(1)).getChildAt(0);
        assertEquals(main.getString(R.string.internal_storage), ((TextView) internal.findViewById(R.id.title)).getText().toString());
        assertEquals("48.0 GB / 64.0 GB, " + main.getString(R.string.free) + ": 16.0 GB",
                ((TextView) internal.findViewById(R.id.summary)).getText().toString());
        internal.findViewById(button).performClick();
        return TestApp.next(main);
    }

    private static <T extends View> T card(Activity activity, Class<T> type) throws Exception {
        // Same lookup as StorageAnalyzeCardsTest.card, with the activity passed in.
        waitFor(() -> closeAd(activity) || activity.findViewById(R.id.fa_result_scroll) != null);
        ViewGroup cards = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fa_result_scroll)).getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return type.cast(cards.getChildAt(i));
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static ArrayList<String> texts(View root) {
        ArrayList<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, ArrayList<String> texts) {
        // Only TextViews that are currently shown are collected, in depth-first order, so hidden
        // labels never match.
        if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The analysis finds the run's files: each card shows its own. */
    @Test
    public void analyzeFromStorageTabShowsTheFilesInEachCard() throws Exception {
        Activity analyze = fromStorageCard(R.id.btn_analyze);
        // The analysis screen receives the shared storage root through its analyze_path extra.
        assertEquals(sd.getAbsolutePath(), analyze.getIntent().getStringExtra("analyze_path"));

        View redundant = card(analyze, RedundantFileFloatingView.class);
        // Once the last count has reached one, the other redundant counts are read without
        // waiting.
        waitFor(() -> text(redundant, R.id.tmp_file).equals("1"));  // the counts run up
        assertEquals("1", text(redundant, R.id.empty_file));
        assertEquals("1", text(redundant, R.id.empty_folder));
        assertEquals("1", text(redundant, R.id.log_file));
        assertEquals("1", text(redundant, R.id.tmp_file));

        ArrayList<String> large = texts(card(analyze, LargeFileFloatingView.class));
        assertTrue(large.toString(), large.contains("big.bin"));
        // a.bin, at 5000 bytes, must stay out of the large files.
        assertFalse(large.contains("a.bin"));

        ArrayList<String> recent = texts(card(analyze, RecentFileFloatingView.class));
        assertTrue(recent.toString(), recent.containsAll(java.util.Arrays.asList("big.bin", "a.bin", "app.log", "Screenshot_1.png")));

        ArrayList<String> duplicates = texts(card(analyze, RepeatFileFloatingView.class));
        // The two a.bin copies form one group, shown by its item count of 2.
        assertTrue(duplicates.toString(), duplicates.contains(analyze.getString(R.string.fa_item_count_template, 2)));

        RecyclerView shots = card(analyze, ScreenShotFloatingView.class).findViewById(R.id.recyclerview);
        assertEquals(1, shots.getAdapter().getItemCount());
    }

    /** Selected large files are deleted from disk and leave the card. */
    @Test
    public void deletingTheSelectedLargeFileRemovesItFromDiskAndCard() throws Exception {
        Activity analyze = fromStorageCard(R.id.btn_analyze);
        LargeFileFloatingView large = card(analyze, LargeFileFloatingView.class);
        waitFor(() -> texts(large).contains("big.bin"));
        ((CheckBox) large.findViewById(R.id.checkbox)).performClick();
        large.findViewById(R.id.clear_btn).performClick();
        waitFor(() -> !new File(sd, "Download/big.bin").exists() && !texts(large).contains("big.bin"));
        assertTrue(new File(sd, "Download/a.bin").exists());
    }

    /** The redundant card's Clean deletes what it counted and nothing else. */
    @Test
    public void redundantCleanEmptiesWhatItCounted() throws Exception {
        Activity analyze = fromStorageCard(R.id.btn_analyze);
        // Clean needs no prior selection or confirmation; the wait covers all four redundant
        // items.
        card(analyze, RedundantFileFloatingView.class).findViewById(R.id.clear_btn).performClick();
        waitFor(() -> !new File(sd, "logs/app.log").exists() && !new File(sd, "x.tmp").exists()
                && !new File(sd, "empty.txt").exists() && !new File(sd, "emptydir").exists());
        assertTrue(new File(sd, "Download/a.bin").exists());
        assertTrue(new File(sd, "Pictures/Screenshots/Screenshot_1.png").exists());
    }

    /** A screenshot's expand opens the picture preview, whose info button shows the file's details. */
    @Test
    public void screenshotPreviewAndFileDetails() throws Exception {
        Activity analyze = fromStorageCard(R.id.btn_analyze);
        RecyclerView shots = card(analyze, ScreenShotFloatingView.class).findViewById(R.id.recyclerview);
        waitFor(() -> shots.findViewById(R.id.iv_expand) != null);
        shots.findViewById(R.id.iv_expand).performClick();
        File shot = new File(sd, "Pictures/Screenshots/Screenshot_1.png");
        // The expand button starts the preview with the screenshot's path in arg_img_path; the
        // intent is only peeked so next can still consume it.
        assertEquals(shot.getPath(), shadowOf(analyze).peekNextStartedActivity().getStringExtra("arg_img_path"));
        androidx.appcompat.app.AppCompatActivity preview = (androidx.appcompat.app.AppCompatActivity) TestApp.next(analyze);
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.iv_info).performClick();
        TestApp.idle(100);
        androidx.fragment.app.DialogFragment details = (androidx.fragment.app.DialogFragment)
                preview.getSupportFragmentManager().findFragmentByTag("DetailFragment");
        View root = details.getDialog().getWindow().getDecorView();
        // The resolution is read in the background; the picture is 40 by 30, so its text contains
        // 40 once loaded.
        waitFor(() -> text(root, R.id.resolution).contains("40"));
        assertEquals(shot.getName(), text(root, R.id.name));
        assertEquals(com.bumptech.glide.d_2.v(shot.length()), text(root, R.id.size));
    }

    /** The preview of no picture closes at once. */
    @Test
    public void previewWithoutPathFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velvonor.lib.fileanalyzer.activity.PicPreviewActivity.class);
        // Only create is run: without an arg_img_path extra the preview is already finishing when
        // create returns.
        assertTrue(Robolectric.buildActivity(com.velvonor.lib.fileanalyzer.activity.PicPreviewActivity.class, intent).create().get().isFinishing());
    }

    /** Without all-files access the rationale shows; declining it closes the screen. */
    @Test
    public void withoutPermissionRationaleShowsAndDecliningFinishes() {
        // The activity is built directly rather than through the launcher, so the preferences are
        // set up by hand.
        TestApp.agreedPhone();
        Context app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED denies all-files access, which makes the analysis screen show its rationale
        // on start.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent intent = new Intent(app, StorageAnalyzeActivity.class).putExtra("analyze_path", sd.getAbsolutePath());
        StorageAnalyzeActivity analyze = Robolectric.buildActivity(StorageAnalyzeActivity.class, intent).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertFalse(analyze.isFinishing());
        // Declining the rationale, then idling, must finish the screen.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle(100);
        assertTrue(analyze.isFinishing());
    }
}
