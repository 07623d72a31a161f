package com.braronor.deviceinfo.analyzer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.braronor.deviceinfp.R;

import app.analyzer.AnalysisFragment;
import app.analyzer.PermissionCallback;
import app.analyzer.StorageAnalyzingFragment;
import app.file.StorageConstants;
import base.BaseActivity;
import permission.PermissionChecker;

/**
 * Storage analysis of a folder (extra "analyze_path"; the whole shared storage without it): with
 * storage access it shows the analyzing screen and then the result cards; without, it explains
 * why access is needed and asks for it (declining closes the screen).
 */
public final class StorageAnalyzeActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;
    public static final int INIT_STATE = 0;
    public static final int STATE = 0;
    public static final String EXTRA_PATH = "analyze_path";
    private static final String FRAGMENT_TAG = "storage_analyzing";

    private ActivityResultLauncher<Intent> allFilesAccessLauncher;
    private ActivityResultLauncher<String> storagePermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fa_activity_storage_analyze);
        initToolbar();
        setTitle(R.string.fa_storage_analyze_title);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            path = StorageConstants.EXTERNAL_STORAGE_PATH;
        }
        // Heard once the user has answered the permission request: start, or close.
        final PermissionCallback result = new PermissionCallback(this, savedInstanceState, path, 0);
        allFilesAccessLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                activityResult -> result.onActivityResult(PermissionChecker.hasStoragePermission(this)));
        storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result);
        if (PermissionChecker.hasStoragePermission(this)) {
            startAnalyze(savedInstanceState, path);
        } else {
            new PermissionCallback(this, (Runnable) this::requestStorageAccess, result, 1).onAction();
        }
    }

    /** From Android 11 the all-files-access settings page; below it the storage permission. */
    private void requestStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            try {
                allFilesAccessLauncher.launch(intent);
            } catch (RuntimeException noSuchScreen) {
                allFilesAccessLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** Shows the analyzing screen for the path (kept as it is when the activity is re-created). */
    public void startAnalyze(Bundle savedInstanceState, String path) {
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
            return;
        }
        StorageAnalyzingFragment fragment = new StorageAnalyzingFragment();
        fragment.setArguments(AnalysisFragment.arguments(path));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fa_container, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }
}
