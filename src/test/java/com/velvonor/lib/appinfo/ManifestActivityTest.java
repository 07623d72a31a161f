/*
 * Follows app info's menu into the manifest viewer for the test package and checks both the XML
 * text it decodes and its export to a document. The expected attributes come from this app's own
 * manifest: its package and one of its own activities. Export goes through the menu, an
 * ACTION_CREATE_DOCUMENT request and a result that carries the chosen URI. The content resolver
 * shadow maps that URI to an in-memory stream, and each outcome is read from the latest toast.
 */
package com.velvonor.lib.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivityTest {

    /** App info's menu opens the manifest viewer: the APK's binary manifest as XML text, exported to the picked document; a failed export says so. */
    @Test
    public void showsAndExportsTheManifest() throws Exception {
        TestPackages.install();
        Intent intent = new Intent(TestApp.startMain(), AppInfoActivity.class)
                .putExtra(AppInfoActivity.EXTRA_PACKAGE_NAME, TestPackages.CAMERA);
        AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
        assertTrue(shadowOf(info).clickMenuItem(R.id.appi_menu_manifest));
        ManifestActivity viewer = (ManifestActivity) TestApp.next(info);
        // manifestText is filled once decoding ends, so a non-null value is the signal that
        // textView holds the XML.
        TestPackages.waitFor(() -> viewer.manifestText != null);
        String shown = viewer.textView.getText().toString();
        assertTrue(shown, shown.contains("<manifest") && shown.contains("package=\"com.braronor.deviceinfp\""));
        assertTrue(shown, shown.contains("android:name=\"com.velvonor.lib.appinfo.ManifestActivity\""));

        Uri document = Uri.parse("content://documents/manifest.xml");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes written for this URI land in the array, so the saved file can be compared with
        // manifestText.
        shadowOf(viewer.getApplicationContext().getContentResolver()).registerOutputStream(document, written);
        export(viewer, document);
        TestPackages.waitFor(() -> viewer.getString(R.string.appi_save_successful).equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes, decoded as UTF-8, must equal the decoded manifest exactly.
        assertEquals(viewer.manifestText, written.toString("UTF-8"));

        Uri full = Uri.parse("content://documents/full.xml");
        // Overriding only write(int) is enough, because OutputStream's array writes default to
        // calling it for each byte, so the first byte written throws.
        shadowOf(viewer.getApplicationContext().getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space left");
            }
        });
        export(viewer, full);
        TestPackages.waitFor(() -> viewer.getString(R.string.appi_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Both exports go through this path: the menu item must be handled, the request must be
     * ACTION_CREATE_DOCUMENT, and the reply is RESULT_OK with the chosen URI as data.
     */
    private static void export(ManifestActivity viewer, Uri document) {
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.appi_menu_export));
        Intent create = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        shadowOf(viewer).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
    }
}
