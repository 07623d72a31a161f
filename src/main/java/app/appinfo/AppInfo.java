/*
 * Holds the already-formatted basic details of one package as plain public fields and serves them
 * as a tab page. createFragment keeps a single AppInfoFragment for this object and points it back
 * at this data on every call, so repeated requests return the same fragment with the current
 * values. getName reads the tab title through the app-wide context in AppConfig.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

/**
 * Slot 0 of the loaded app details: the basic information of one package, shown by
 * AppInfoFragment. The fragment is created on the first request and reused afterwards.
 */
public final class AppInfo implements TabPage {

    public String title;
    public String packageName;
    public String processName;
    public String versionName;
    public long versionCode;
    public boolean isSystemApp;
    public String sourceDir;
    public String apkSize;
    public String dataDir;
    public String installerPackageName;
    public String installerLabel;
    public String installLocation;
    public String firstInstallTime;
    public String lastUpdateTime;
    public int minSdk;
    public String minSdkText;
    public int targetSdk;
    public String targetSdkText;
    public String uid;
    public Drawable icon;
    public String bitnessText;
    public String abis;
    public String primaryAbi;
    public String secondaryAbi;
    public String abiDetail;
    public ArrayList<String> scanMatches;
    public ArrayList<String> scanDetails;

    public AppInfoFragment fragment;

    @Override
    public Fragment createFragment() {
        // The fragment is made lazily and only once, and reusing it keeps its cached view tree.
        if (fragment == null) {
            fragment = new AppInfoFragment();
        }
        fragment.info = this;
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_app_info);
    }
}
