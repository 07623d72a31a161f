package com.velvonor.lib.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.braronor.deviceinfp.R;

import java.util.List;

import app.apps.UiDispatchTask;
import base.BaseActivity;
import h5.InstalledAppData;

/**
 * Analysis of a newly installed app: its info card (tap: the app's details) and its sensitive
 * permissions (the first two with the total count, and a row that opens the system page where
 * they are managed). The package comes from the extra "package_name" or the intent's
 * "package:" data (as a package-added broadcast carries it); without either, the most recently
 * installed or updated user app is analysed. A worker thread reads the package
 * (InstalledAppData.load), UiDispatchTask kind 6 binds it on the main thread.
 */
public class NewInstalledAppAnalyzeActivity extends BaseActivity {

    public static final String EXTRA_PACKAGE_NAME = "package_name";

    public LinearLayout infoContainer;
    public LinearLayout permissionContainer;
    public String packageName;

    public static void start(Context context, String packageName) {
        Intent intent = new Intent(context, NewInstalledAppAnalyzeActivity.class)
                .putExtra(EXTRA_PACKAGE_NAME, packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appi_activity_new_installed_app_analyze);
        initToolbar();
        infoContainer = findViewById(R.id.info_container);
        permissionContainer = findViewById(R.id.permission_container);

        Intent intent = getIntent();
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        Uri data = intent.getData();
        if (TextUtils.isEmpty(packageName) && data != null && "package".equals(data.getScheme())) {
            packageName = data.getSchemeSpecificPart();
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = newestUserPackage();
        }
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        String target = packageName;
        new Thread(() -> runOnUiThread(new UiDispatchTask(6, this, InstalledAppData.load(this, target))),
                "NewAppAnalyzer").start();
    }

    /** The user app (not this one) installed or updated last, or null when there is none. */
    private String newestUserPackage() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packages;
        try {
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            return null;
        }
        String newest = null;
        long newestTime = Long.MIN_VALUE;
        for (PackageInfo info : packages) {
            if (info == null || info.applicationInfo == null
                    || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(getPackageName())) {
                continue;
            }
            long time = Math.max(info.firstInstallTime, info.lastUpdateTime);
            if (time > newestTime) {
                newestTime = time;
                newest = info.packageName;
            }
        }
        return newest;
    }
}
