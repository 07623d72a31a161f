/*
 * Builds fake packages, installs them into Robolectric's shadow package manager, and steers the
 * app's Apps tab for the tests. install fills two PackageInfo objects through pkg and component.
 * Their source paths point at small zip files that apk writes into the cache directory, built from
 * the manifest in the resource package that resourceApk finds through test_config.properties.
 * openAppsTab resets the shared AppInfoRepository singleton before starting the main activity, and
 * agreedAppsTab accepts the consent and uses waitFor to poll until the list's count matches the
 * package manager. row and texts then read what is on screen.
 */
package com.velvonor.lib.appinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.apps.AppsFragment;
import appinfo.AppInfoRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The packages the app-list tests install through Robolectric's package manager: a user app with
 * every kind of component, a signature and a real APK (a binary manifest and a Flutter library),
 * and a system app.
 */
public final class TestPackages {
    /**
     * Package name of the user app; it is also the prefix of its component names, provider
     * authority and defined permission, and the base name of its APK file.
     */
    public static final String CAMERA = "com.example.camera";
    /**
     * Package installed with FLAG_SYSTEM; the analysis test checks that it is absent from the
     * user-apps view.
     */
    public static final String SYSTEM = "com.android.helper";
    /** A self-signed certificate: CN=Test Signer, O=Example Org, C=DE. */
    private static final String CERT = "MIIBjDCCATKgAwIBAgIJAKU791QWQRypMAoGCCqGSM49BAMCMDkxCzAJBgNVBAYTAkRFMRQwEgYDVQQKEwtFeGFtcGxlIE9yZzEUMBIGA1UEAxMLVGVzdCBTaWduZXIwIBcNMjYxMjE3MDExODQ1WhgPMjEyNjExMjMwMTE4NDVaMDkxCzAJBgNVBAYTAkRFMRQwEgYDVQQKEwtFeGFtcGxlIE9yZzEUMBIGA1UEAxMLVGVzdCBTaWduZXIwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASteSSvha++Id/sYY4UVUF5HS4427wi/szoJ0enESjLrvS59WwQzeJHT+Jk0Hq1GRDDOHbhV2ckNiYG8gIkQtIaoyEwHzAdBgNVHQ4EFgQU56giMaoYa/IU0B5BVDK97xsWcWswCgYIKoZIzj0EAwIDSAAwRQIhAO8ohBTVAxHp5SkYowDebG6v+SpC9J6wuwa67SSBAueMAiBGgJ+d4o2s4+F4ZtjGO2rIqysxNsx/VqZEbY62d5/i+Q==";

    private TestPackages() {
    }

    public static void install() throws Exception {
        // Flags 0 make this a user app, and its APK carries an arm64 libflutter.so entry; the
        // analysis test expects that entry to put it in a Flutter group.
        PackageInfo camera = pkg(CAMERA, "Camera Plus", 0, apk(CAMERA, "lib/arm64-v8a/libflutter.so"));
        camera.versionName = "2.5";
        // component appends the relative name, so this activity becomes
        // com.example.camera.MainActivity.
        camera.activities = new ActivityInfo[]{component(new ActivityInfo(), camera, ".MainActivity")};
        // Only this activity is set exported; the service, provider and receiver keep the field's
        // default of false.
        camera.activities[0].exported = true;
        camera.services = new ServiceInfo[]{component(new ServiceInfo(), camera, ".SyncService")};
        camera.providers = new ProviderInfo[]{component(new ProviderInfo(), camera, ".FileProvider")};
        camera.providers[0].authority = CAMERA + ".files";
        camera.receivers = new ActivityInfo[]{component(new ActivityInfo(), camera, ".BootReceiver")};
        PermissionInfo defined = new PermissionInfo();
        defined.name = CAMERA + ".permission.SYNC";
        defined.packageName = CAMERA;
        defined.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE;
        camera.permissions = new PermissionInfo[]{defined};
        camera.requestedPermissions = new String[]{"android.permission.CAMERA", "android.permission.INTERNET"};
        // Flags match requestedPermissions by index: CAMERA has flag 0 and so is requested but not
        // granted, while INTERNET is granted.
        camera.requestedPermissionsFlags = new int[]{0, PackageInfo.REQUESTED_PERMISSION_GRANTED};
        FeatureInfo feature = new FeatureInfo();
        feature.name = "android.hardware.camera";
        camera.reqFeatures = new FeatureInfo[]{feature};
        // The Signature wraps the Base64-decoded certificate bytes of CERT, so code that parses
        // the signature gets real certificate data.
        camera.signatures = new Signature[]{new Signature(java.util.Base64.getDecoder().decode(CERT))};
        shadowOf(app().getPackageManager()).installPackage(camera);
        // The system package's APK holds only the manifest entry.
        shadowOf(app().getPackageManager()).installPackage(
                pkg(SYSTEM, "Settings Helper", ApplicationInfo.FLAG_SYSTEM, apk(SYSTEM)));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Gives every package versionName 1.0, target SDK 33 and min SDK 24; install overwrites
     * versionName for the camera afterwards. sourceDir and publicSourceDir both point to the same
     * apk path.
     */
    public static PackageInfo pkg(String name, String label, int flags, String apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.targetSdkVersion = 33;
        info.applicationInfo.minSdkVersion = 24;
        info.applicationInfo.sourceDir = apk;
        info.applicationInfo.publicSourceDir = apk;
        return info;
    }

    /**
     * The component shares the owner's ApplicationInfo object, not a copy. Example: owner
     * com.example.camera plus .SyncService gives com.example.camera.SyncService.
     */
    private static <T extends ComponentInfo> T component(T info, PackageInfo owner, String name) {
        info.name = owner.packageName + name;
        info.packageName = owner.packageName;
        info.applicationInfo = owner.applicationInfo;
        return info;
    }

    /** The app's own resource package (resources.ap_): its compiled manifest and resources. */
    public static File resourceApk() throws Exception {
        Properties config = new Properties();
        // If the resource is absent, getResourceAsStream returns null and config.load then throws
        // NullPointerException.
        try (InputStream in = TestPackages.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // If the key is missing, getProperty returns null and new File throws
        // NullPointerException.
        return new File(config.getProperty("android_resource_apk"));
    }

    /** An APK file holding the app's own compiled manifest (from resources.ap_) and the given entries. */
    public static String apk(String name, String... entries) throws Exception {
        // The file name comes from the package name, so a second call with the same name
        // overwrites the earlier APK.
        File apk = new File(app().getCacheDir(), name + ".apk");
        try (ZipFile resources = new ZipFile(resourceApk());
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            // The manifest is copied as raw bytes, so the entry holds this app's compiled binary
            // XML, not one that describes the fake package.
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            try (InputStream manifest = resources.getInputStream(resources.getEntry("AndroidManifest.xml"))) {
                manifest.transferTo(out);
            }
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Each extra entry is 64 zero bytes; the entries exist for their paths.
                out.write(new byte[64]);
            }
        }
        return apk.getPath();
    }

    /** From the launcher to the main screen's Apps tab (which asks for the all-apps consent). */
    public static AppsFragment openAppsTab() {
        // Clears the singleton's cached apps and loaded flag, so the fragment cannot reuse a list
        // filled by an earlier test.
        AppInfoRepository.getInstance().loaded = false;
        AppInfoRepository.getInstance().apps.clear();
        MainActivity main = TestApp.startMain();
        main.showFragment(AppsFragment.class);
        TestApp.idle(100);
        // The fragment is looked up by its class name, which is the tag this lookup expects
        // showFragment to use.
        return (AppsFragment) main.getSupportFragmentManager().findFragmentByTag(AppsFragment.class.getName());
    }

    /** The Apps tab with the consent given, once it lists every installed package. */
    public static AppsFragment agreedAppsTab() throws InterruptedException {
        AppsFragment apps = openAppsTab();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView count = apps.rootView.findViewById(R.id.tv_apps_count);
        // The expected count comes from the package manager itself, so it includes the two
        // packages from install plus whatever else the shadow lists.
        int installed = app().getPackageManager().getInstalledPackages(0).size();
        // The list is filled asynchronously, so this polls until tv_apps_count shows exactly that
        // number.
        waitFor(() -> count.getText().toString().equals(String.valueOf(installed)));
        return apps;
    }

    /** The apps tab's row showing label, or null when none does. */
    public static View row(AppsFragment apps, String label) {
        RecyclerView list = apps.rootView.findViewById(R.id.recycler_view);
        // Idles so the RecyclerView lays out its rows. Only laid-out children are searched, so a
        // row outside the screen gives null.
        TestApp.idle(10);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        return null;
    }

    /** Runs the main looper until the app's worker threads have delivered what done waits for. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms idle plus a 10 ms sleep, about 5 s of sleeping in
        // total. The sleep lets worker threads post results, and the next idle delivers them.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            TestApp.idle(10);
            Thread.sleep(10);
        }
        // A last idle, then a second check of done: the assertion fails with "timed out" only when
        // the loop ran out without done becoming true.
        TestApp.idle(10);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts of the shown text views under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown is false when the view or any ancestor is not visible. A hidden ViewGroup is
        // still walked, but its text views add nothing.
        if (view.isShown() && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The walk is depth-first in child order, so the lines follow the layout's order.
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
