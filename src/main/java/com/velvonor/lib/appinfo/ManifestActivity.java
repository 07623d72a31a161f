/*
 * Shows an installed package's manifest as text and lets the user export it. onCreate takes the
 * package name from the intent, closing the screen when it is missing, and reads the manifest with
 * ManifestReader on a separate thread. showManifest then puts the text, or an unreadable notice,
 * on screen on the main thread and stores it. The export item stays disabled until text is stored;
 * choosing it asks the system for a new XML document, and onDocumentCreated hands the stored text
 * to SaveTask.
 */
package com.velvonor.lib.appinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.braronor.deviceinfp.R;

import ads.tencent.AdTaskManager;
import base.BaseActivity;
import coroutine.ActivityUtils;
import h5.SaveTask;

/**
 * Shows one package's AndroidManifest.xml as text and exports it to a document the user picks.
 * The export result is toasted by AdTaskManager acting as the save's state listener.
 */
public class ManifestActivity extends BaseActivity {

    /**
     * Intent extra key, written by start and read in onCreate.
     */
    public static final String EXTRA_PACKAGE_NAME = "package_name";

    /**
     * Set from the intent in onCreate; it also forms the suggested export file name.
     */
    public String packageName;
    /** The manifest as text, null until read (or when it can't be read). */
    public String manifestText;
    /**
     * Created in onCreate and reused for every export.
     */
    public SaveTask saveTask;
    public TextView textView;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * result launchers require; its callback receives the picked document's Uri.
     */
    public final ActivityResultLauncher<String> createDocument = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("text/xml"), this::onDocumentCreated);

    public static void start(Context context, String packageName) {
        Intent intent = new Intent(context, ManifestActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appi_activity_manifest);
        initToolbar();
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // Without a package there is nothing to read, so the screen closes before any view or
        // thread is set up.
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        setTitle(R.string.appi_manifest);
        textView = findViewById(R.id.manifest_text);
        saveTask = new SaveTask(this);

        // Reading and decoding the APK is file work, so it runs off the main thread and posts only
        // the finished text back.
        new Thread(() -> {
            final String text = ManifestReader.read(getPackageManager(), packageName);
            runOnUiThread(() -> showManifest(text));
        }, "ManifestReader").start();
    }

    public void showManifest(String text) {
        // The read may finish after the activity was closed, so a gone activity is left untouched.
        if (ActivityUtils.isActivityGone(this)) return;
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        manifestText = text;
        if (text == null) {
            textView.setText(R.string.appi_manifest_unreadable);
        } else {
            textView.setText(text);
        }
        // Makes onPrepareOptionsMenu run again, so the export item is enabled once text exists.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.appi_menu_export, Menu.NONE, R.string.appi_export)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem export = menu.findItem(R.id.appi_menu_export);
        // Export is only possible when there is text to write.
        if (export != null) export.setEnabled(manifestText != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.appi_menu_export) {
            try {
                // Suggests a name such as "com.example.app_AndroidManifest.xml"; any exception
                // from launching, such as no app handling the request, becomes a failure toast.
                createDocument.launch(packageName + "_AndroidManifest.xml");
            } catch (Exception e) {
                Toast.makeText(this, R.string.appi_failed, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Writes the manifest text to the picked document; nothing happens when none was picked. */
    public void onDocumentCreated(Uri uri) {
        // The Uri is null when the user cancels the picker.
        if (uri == null || manifestText == null) return;
        saveTask.saveText(uri, manifestText, new AdTaskManager(this));
    }
}
