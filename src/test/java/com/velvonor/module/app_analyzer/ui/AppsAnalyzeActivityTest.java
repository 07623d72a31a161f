/*
 * Robolectric tests of the app analysis screen. Each test installs the TestPackages set first,
 * then reaches AppsAnalyzeActivity either through the Apps tab's Analyze button or through the
 * dynamic launcher shortcut. shown waits for loading to end and flattens the list into text, and
 * group finds a group row by its title so it can be clicked. The h2000dp qualifier gives a tall
 * screen, leaving room for more rows to be laid out as list children, which are the only rows
 * these helpers can see.
 */
package com.velvonor.module.app_analyzer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.TestPackages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.apps.AppsFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppsAnalyzeActivityTest {
    /**
     * Each test sets this; shown and group read it.
     */
    private AppsAnalyzeActivity analysis;

    @Before
    public void installPackages() throws Exception {
        TestPackages.install();
    }

    /**
     * Waits until the activity's loading flag is false, then returns the list's visible texts, one
     * per line.
     */
    private String shown() throws InterruptedException {
        TestPackages.waitFor(() -> !analysis.loading);
        return TestPackages.texts(analysis.findViewById(R.id.recycler_view));
    }

    /**
     * Rows without a title view are skipped; if no row matches, the test fails with an
     * AssertionError.
     */
    private View group(String title) {
        RecyclerView list = analysis.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no group " + title);
    }

    /** The Apps tab's Analyze: the user apps grouped with the summary header; a group lists its apps; the button adds the system apps. */
    @Test
    public void analyzeGroupsTheInstalledApps() throws Exception {
        AppsFragment apps = TestPackages.agreedAppsTab();
        apps.rootView.findViewById(R.id.btn_analyze).performClick();
        analysis = (AppsAnalyzeActivity) TestApp.next(apps.requireActivity());
        // The helper is the only package installed with FLAG_SYSTEM here, so the user count is the
        // shown total minus one; for example, 3 gives 2.
        int user = Integer.parseInt(((TextView) apps.rootView.findViewById(R.id.tv_apps_count)).getText().toString()) - 1;
        String shown = shown();
        assertTrue(shown, shown.startsWith(analysis.getString(R.string.appa_summary_user, user)));
        // Only the camera app ships libflutter.so, so Flutter holds 1 app, and its share is
        // 100/user rounded; for example, 2 user apps give 50%.
        assertTrue(shown, shown.contains("Flutter\n1 (" + Math.round(100f / user) + "%)"));
        assertFalse(shown, shown.contains(TestPackages.SYSTEM));

        group("Flutter").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Flutter", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog fills its list asynchronously, so this polls until it shows exactly the
        // camera's label and package name.
        TestPackages.waitFor(() -> TestPackages.texts(dialog.findViewById(R.id.recycler_view))
                .equals("Camera Plus\n" + TestPackages.CAMERA + "\n"));

        analysis.actionButton.performClick();
        // After the action button is clicked, the summary counts user + 1 apps, which includes the
        // system helper.
        assertTrue(shown().startsWith(analysis.getString(R.string.appa_summary_all, user + 1)));
    }

    /** The launcher shortcut opens the analysis of the user apps, after the all-apps consent; declining closes it. */
    @Test
    public void launcherShortcutAsksForConsent() throws Exception {
        TestApp.startMain();
        Intent[] shortcut = new Intent[1];
        // The shortcut may appear only after startup work, so this polls the dynamic shortcuts for
        // shortcut_apps_analyze. The one-element array lets the lambda store the intent, since a
        // captured local must be effectively final.
        TestPackages.waitFor(() -> {
            for (ShortcutInfoCompat info : ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication())) {
                if (info.getId().equals("shortcut_apps_analyze")) {
                    shortcut[0] = info.getIntent();
                }
            }
            return shortcut[0] != null;
        });
        analysis = Robolectric.buildActivity(AppsAnalyzeActivity.class, shortcut[0]).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles so the negative click's effects, the activity finishing and no result being set,
        // have run before the checks.
        TestApp.idle(0);
        assertTrue(analysis.isFinishing());
        assertNull(analysis.result);

        // A new activity from the same intent asks for consent again; this time it is accepted.
        analysis = Robolectric.buildActivity(AppsAnalyzeActivity.class, shortcut[0]).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        // The same count as before: every installed package except the one system helper.
        int user = analysis.getPackageManager().getInstalledPackages(0).size() - 1;
        assertTrue(shown().startsWith(analysis.getString(R.string.appa_summary_user, user)));
    }
}
