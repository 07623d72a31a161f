/*
 * Exercises the export menu item end to end. The main screen asks for a document to create, and
 * the test answers with a content URI backed by an in-memory stream. It then waits for a toast and
 * checks both the toast and the report written to the stream.
 */
package com.braronor.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.braronor.deviceinfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ExportReportTest {

    /** Menu -> export: the report with the device's sections goes to the chosen document, then "export successful". */
    @Test
    public void exportWritesReportToChosenDocument() throws Exception {
        MainActivity main = TestApp.startMain();
        shadowOf(main).clickMenuItem(R.id.menu_export_report);
        ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());

        Uri document = Uri.parse("content://documents/report.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Writes to this URI land in the byte stream, so the report can be read back without a
        // document provider.
        shadowOf(main.getContentResolver()).registerOutputStream(document, written);
        shadowOf(main).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(document));
        // Polls up to 1000 rounds, each sleeping 10 ms of real time and idling 10 ms of looper
        // time. This gives work on other threads and any toast it posts time to finish, about ten
        // seconds at most.
        for (int i = 0; i < 1000 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            TestApp.idle(10);
        }
        assertEquals(main.getString(R.string.export_successful), ShadowToast.getTextOfLatestToast());
        String report = new String(written.toByteArray(), StandardCharsets.UTF_8);
        // Each bracketed section header must appear somewhere in the report; their order is not
        // checked.
        for (String section : new String[]{"[Device]", "[System]", "[CPU]", "[GPU]", "[Memory]", "[Battery]",
                "[Display]", "[Camera]", "[Sensors]", "[Network]", "[Apps]"}) {
            assertTrue(section, report.contains(section));
        }
        assertTrue(report, report.contains(Build.MODEL));
        // The fragment tagged "export" must be gone once the export has finished.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("export") == null);
    }
}
