/*
 * Checks the junk scan and the clean started from the internal storage card. setUp empties the
 * storage and fakes the data directory's size. junk() lays out one file of each junk kind, an
 * installed package's cache, an empty folder and a document to keep, and scanned() opens
 * StorageCleanActivity and waits for its scan result. The size checks compare against sums of the
 * written byte counts, adding folder lengths read from disk because those lengths vary by
 * filesystem.
 */
package com.braronor.deviceinfo.clean;

import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.closeAd;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.emptyStorage;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.fromStorageCard;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.sd;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.waitFor;
import static com.braronor.deviceinfo.analyzer.StorageAnalyzeTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

/** Storage tab -> Clean on the internal storage card -> the junk scan and the clean. */
@RunWith(RobolectricTestRunner.class)
public class StorageCleanTest {
    /**
     * Set only by junk(); cleanDiskSaysSo never calls it, so they stay null there.
     */
    private File apk, cache, log, tmp, empty, keep;

    @Before
    public void phone() throws Exception {
        emptyStorage();
        // Same figures as the ad test: 16,777,216 blocks in all and 4,194,304 free, so a quarter
        // is free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 64 * 1024 * 256, 16 * 1024 * 256, 16 * 1024 * 256);
    }

    private void junk() throws Exception {
        apk = write("Download/old.apk", 3000);
        // The package gets the same name as the Android/data folder written below, so that cache
        // belongs to an installed app.
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        cache = write("Android/data/com.example.game/cache/c.bin", 2000);
        log = write("logs/app.log", 100);
        tmp = write("x.tmp", 50);
        // Made with mkdirs rather than write(), so the folder holds no file; the clean test checks
        // that it is removed.
        empty = new File(sd, "emptydir");
        empty.mkdirs();
        keep = write("Documents/keep.txt", 700);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity scanned() throws Exception {
        Activity clean = fromStorageCard(R.id.btn_clean);
        assertTrue(clean instanceof StorageCleanActivity);
        waitFor(() -> clean.findViewById(R.id.scan_result_layout).isShown());
        return clean;
    }

    /** The rows show each kind's found size; the list shows the found kinds and the total. */
    @Test
    public void scanShowsFoundSizesAndItems() throws Exception {
        junk();
        Activity clean = scanned();
        // 3000 bytes / 1024 = 2.9297, shown as 2.93 KB.
        assertEquals("2.93 KB", text(clean, R.id.tv_size_apk_file));
        // A cache counts its folder's own length too.
        long cacheSize = 2000 + cache.getParentFile().length();
        assertEquals(com.bumptech.glide.d_2.v(cacheSize), text(clean, R.id.tv_size_app_cache));
        assertEquals("100 B", text(clean, R.id.tv_size_log_file));
        assertEquals("50 B", text(clean, R.id.tv_size_temp_file));
        // 3150 is the apk's 3000 plus the log's 100 plus the temp file's 50; the 700-byte document
        // is not counted.
        assertEquals(clean.getString(R.string.junk_scan_result_template, com.bumptech.glide.d_2.v(3150 + cacheSize)), text(clean, R.id.tv_result_title_size));
        StorageCleanActivity activity = (StorageCleanActivity) clean;
        assertEquals(5, activity.adapter.getItemCount());
    }

    /** Cleaning deletes the checked junk, a cache's sub-folders too, keeps the other files and reports the size. */
    @Test
    public void cleanDeletesTheCheckedJunkAndReportsItsSize() throws Exception {
        junk();
        // A second cache file one folder deeper checks that nested cache folders are removed too.
        File sub = write("Android/data/com.example.game/cache/img/a.0", 3000);
        Activity clean = scanned();
        // 2000 + 3000 for the two cache files, plus the lengths of the cache folder and its img
        // sub-folder.
        long cacheSize = 5000 + cache.getParentFile().length() + sub.getParentFile().length();
        clean.findViewById(R.id.confirm_button).performClick();
        // The || ends the wait as soon as closeAd(clean) returns true or the cleaned text has
        // appeared; the assertion below then checks that text.
        waitFor(() -> closeAd(clean) || text(clean, R.id.tv_cleaned).length() > 0);
        assertEquals(clean.getString(R.string.trash_has_been_cleaned, com.bumptech.glide.d_2.v(3150 + cacheSize)), text(clean, R.id.tv_cleaned));
        assertFalse(apk.exists() || cache.getParentFile().exists() || log.exists() || tmp.exists() || empty.exists());
        assertTrue(keep.exists());
    }

    /** Nothing to clean: "disk is clean". */
    @Test
    public void cleanDiskSaysSo() throws Exception {
        write("Documents/keep.txt", 700);
        Activity clean = scanned();
        TestApp.idle(1000);
        assertTrue(clean.findViewById(R.id.empty_animation).isShown());
        assertEquals(clean.getString(R.string.disk_is_clean), text(clean, R.id.tv_result_title_size));
    }
}
