/*
 * Opens the new-app analysis screen for the installed test package and checks what it shows and
 * what it launches. The package is named either by a package: URI, as in a package-added
 * broadcast, or by an extra, and the main menu's entry picks a package on its own. Before each
 * test the test packages are installed and the main activity is started. The screen fills its
 * title, info card and sensitive-permission list once the package's data arrives, so the tests
 * wait on the title before reading the containers.
 */
package com.velvonor.lib.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.widget.PopupMenu;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewInstalledAppAnalyzeActivityTest {

    @Before
    public void installPackages() throws Exception {
        TestPackages.install();
        TestApp.startMain();
    }

    /**
     * setClass points whatever intent is passed at the analysis activity and keeps its data and
     * extras; setup() runs it through create, start and resume.
     */
    private static NewInstalledAppAnalyzeActivity open(Intent intent) {
        return Robolectric.buildActivity(NewInstalledAppAnalyzeActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NewInstalledAppAnalyzeActivity.class)).setup().get();
    }

    /** A newly installed package (package: data, as a package-added broadcast names it): its info, its sensitive permissions and the way to manage them. */
    @Test
    public void showsTheNewAppsSensitivePermissions() throws Exception {
        NewInstalledAppAnalyzeActivity analysis = open(new Intent().setData(Uri.parse("package:" + TestPackages.CAMERA)));
        // the package's data arrives from a worker thread; its title comes first
        TestPackages.waitFor(() -> "Camera Plus".contentEquals(analysis.getTitle()));
        String info = TestPackages.texts(analysis.infoContainer);
        // The info text has the package name on one line and the localized version label with 2.5
        // on the next.
        assertTrue(info, info.contains(TestPackages.CAMERA + "\n" + analysis.getString(R.string.appi_version) + ": 2.5"));
        String permissions = TestPackages.texts(analysis.permissionContainer);
        // The subtitle template filled with 1 means exactly one permission counts as sensitive:
        // CAMERA, not yet granted, while INTERNET is left out.
        assertTrue(permissions, permissions.contains(
                analysis.getString(R.string.appi_sensitive_permission_subtitle_template, 1)));
        assertTrue(permissions, permissions.contains("android.permission.CAMERA\nStatus\nNot granted"));
        assertTrue(permissions, !permissions.contains("android.permission.INTERNET"));

        // The last child of the permission container is the entry that opens the package's
        // app-details settings.
        analysis.permissionContainer.getChildAt(analysis.permissionContainer.getChildCount() - 1).performClick();
        Intent manage = shadowOf(analysis).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, manage.getAction());
        assertEquals("package:" + TestPackages.CAMERA, manage.getDataString());
        // The info card opens a screen for the same package, passed under
        // AppInfoActivity.EXTRA_PACKAGE_NAME.
        analysis.findViewById(R.id.info_card).performClick();
        assertEquals(TestPackages.CAMERA, shadowOf(analysis).getNextStartedActivity()
                .getStringExtra(AppInfoActivity.EXTRA_PACKAGE_NAME));
    }

    /** The main menu's new-app analysis takes the newest user app; a package that is gone closes the screen. */
    @Test
    public void choosesTheNewestUserAppOrCloses() throws Exception {
        MainActivity main = TestApp.startMain();
        // A PopupMenu supplies a plain Menu to inflate into, so the options menu can be built and
        // an item selected by calling the activity's callbacks directly.
        Menu menu = new PopupMenu(main, main.getWindow().getDecorView()).getMenu();
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.menu_new_app_analyze));
        NewInstalledAppAnalyzeActivity newest = (NewInstalledAppAnalyzeActivity) TestApp.next(main);
        // Among the installed user apps the test package is expected to be the newest, so it is
        // the one picked.
        assertEquals(TestPackages.CAMERA, newest.packageName);
        // Here the name goes in an extra instead of package: data; com.example.gone is not
        // installed, so the screen must finish.
        NewInstalledAppAnalyzeActivity gone = open(new Intent().putExtra(
                NewInstalledAppAnalyzeActivity.EXTRA_PACKAGE_NAME, "com.example.gone"));
        TestPackages.waitFor(gone::isFinishing);
    }
}
