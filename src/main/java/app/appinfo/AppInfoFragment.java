/*
 * Builds the basic-info screen once and keeps it. onCreateView inflates and themes the layout,
 * then fillRows writes the header views and appends the detail rows through InfoRows.addRow in a
 * fixed order. The view is cached in rootView, so later onCreateView calls return the same tree
 * without refilling it, and the rows show info as it was at first inflation. If info is still null
 * at that moment, the screen stays unfilled unless fillRows is called later.
 */
package app.appinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import app.theme.DialogTheme;
import app.theme.DialogUtils;
import h5.FormatUtils;
import v4.AppConfig;

/**
 * Basic-info tab: the icon, name and package of the app, then one label/value row per detail of
 * info (AppInfo.createFragment sets it). Tapping a row explains it, a long press copies the value.
 */
public class AppInfoFragment extends Fragment {

    public View rootView;
    public AppInfo info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Returning the cached tree afterwards
        // keeps the rows from being appended a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.appi_appinfo_basic, container, false);
            // Both casts are assumptions: the layout root must be a ScrollView and the current
            // theme object a DialogTheme, or a ClassCastException is thrown.
            DialogUtils.applyTheme((ScrollView) rootView, (DialogTheme) AppConfig.ThemeHolder.current);
            if (info != null) {
                fillRows();
            }
        }
        return rootView;
    }

    /**
     * Requires rootView to be inflated and info to be non-null. Each call appends a full new set
     * of rows to the content layout, so calling it twice duplicates them.
     */
    public final void fillRows() {
        AppInfo app = info;
        ((ImageView) rootView.findViewById(R.id.icon)).setImageDrawable(app.icon);
        ((TextView) rootView.findViewById(R.id.app_name)).setText(app.title);
        ((TextView) rootView.findViewById(R.id.pkg_name)).setText(app.packageName);

        LinearLayout container = rootView.findViewById(R.id.content);
        // Inflating with the container's context gives the rows the same theme as the screen.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        InfoRows.addRow(inflater, container, R.string.appi_package_name, app.packageName, R.string.appi_package_name_description);
        InfoRows.addRow(inflater, container, R.string.appi_version, app.versionName, R.string.appi_version_description);
        // versionCode is a long, so it is turned into text here, e.g. 1024 becomes "1024".
        InfoRows.addRow(inflater, container, R.string.appi_version_code, String.valueOf(app.versionCode), R.string.appi_version_code_description);
        InfoRows.addRow(inflater, container, R.string.appi_process_name, app.processName, R.string.appi_process_name_description);
        InfoRows.addRow(inflater, container, R.string.appi_uid, app.uid, R.string.appi_uid_description);
        InfoRows.addRow(inflater, container, R.string.appi_system_app, FormatUtils.bool(app.isSystemApp), R.string.appi_system_app_description);
        InfoRows.addRow(inflater, container, R.string.appi_min_sdk, app.minSdkText, R.string.appi_min_sdk_description);
        InfoRows.addRow(inflater, container, R.string.appi_target_sdk, app.targetSdkText, R.string.appi_target_sdk_description);
        InfoRows.addRow(inflater, container, R.string.appi_apk_size, app.apkSize, R.string.appi_apk_size_description);
        InfoRows.addRow(inflater, container, R.string.appi_apk_path, app.sourceDir, R.string.appi_apk_path_description);
        InfoRows.addRow(inflater, container, R.string.appi_data_dir, app.dataDir, R.string.appi_data_dir_description);
        String installer = app.installerLabel;
        // Example: label "Store" with package "com.example.store" gives "Store
        // (com.example.store)". An empty label gives just the package name, and an empty package
        // name leaves the label as it is, possibly null.
        if (!TextUtils.isEmpty(app.installerPackageName)) {
            installer = TextUtils.isEmpty(installer) ? app.installerPackageName
                    : installer + " (" + app.installerPackageName + ")";
        }
        InfoRows.addRow(inflater, container, R.string.appi_installer, installer, R.string.appi_installer_description);
        InfoRows.addRow(inflater, container, R.string.appi_install_location, app.installLocation, R.string.appi_install_location_description);
        InfoRows.addRow(inflater, container, R.string.appi_first_install_time, app.firstInstallTime, R.string.appi_first_install_time_description);
        InfoRows.addRow(inflater, container, R.string.appi_last_update_time, app.lastUpdateTime, R.string.appi_last_update_time_description);
        InfoRows.addRow(inflater, container, R.string.appi_native_lib_bitness, app.bitnessText, R.string.appi_native_lib_bitness_description);
        InfoRows.addRow(inflater, container, R.string.appi_abis, app.abis, R.string.appi_abis_description);
        InfoRows.addRow(inflater, container, R.string.appi_primary_abi, app.primaryAbi, R.string.appi_primary_abi_description);
        InfoRows.addRow(inflater, container, R.string.appi_secondary_abi, app.secondaryAbi, R.string.appi_secondary_abi_description);
        InfoRows.addRow(inflater, container, R.string.appi_abi_detail, app.abiDetail, R.string.appi_abi_detail_description);
        // A null scanMatches passes null on to addRow. Otherwise the entries are joined with ", ",
        // so ["A", "B"] becomes "A, B" and an empty list becomes "".
        String frameworks = app.scanMatches == null ? null : TextUtils.join(", ", app.scanMatches);
        InfoRows.addRow(inflater, container, R.string.appi_frameworks, frameworks, R.string.appi_frameworks_description);
    }
}
