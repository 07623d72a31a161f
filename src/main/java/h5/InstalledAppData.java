/*
 * Gathers, for one installed package, the values the new-app analysis screen displays, reading
 * them synchronously from PackageManager in load. load fills the name, icon, version and size
 * fields, asks AbiHelper for the native-library bitness, then walks the requested permissions,
 * keeps only the sensitive ones through sensitivePermission and files each into a granted or
 * not-granted list. The two lists are concatenated so granted rows come first. A package that
 * cannot be looked up yields null rather than a partly filled object.
 */
package h5;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.appinfo.provider.PermissionDataCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import abi.AbiHelper;
import abi.AbiResult;
import app.appinfo.RequiredPermissionInfo;

/**
 * What the new-app analysis (NewInstalledAppAnalyzeActivity, UiDispatchTask kind 6) shows of one
 * installed package: name, icon, version, APK size, target API, native-library ABIs and its
 * sensitive permissions (runtime "dangerous" ones and special app-op ones), granted first.
 */
public final class InstalledAppData {
    public String appName;
    public Drawable icon;
    public String packageName;
    public String versionName;
    public String apkSize;
    public int targetApi;
    /** ABIs of the native libraries ("64 bit: arm64-v8a, armeabi-v7a"), "" when there are none. */
    public String nativeLib = "";
    /**
     * Filled only by load: granted rows first, then not-granted and unknown rows, each group in
     * the order the manifest requests them.
     */
    public final ArrayList<RequiredPermissionInfo> permissions = new ArrayList<>();

    /**
     * Reads packageName from the package manager (on a worker thread: the APK files are opened).
     * Returns null when the package is not installed.
     */
    public static InstalledAppData load(AppCompatActivity context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // GET_PERMISSIONS is needed so requestedPermissions and requestedPermissionsFlags are
            // filled in; any lookup failure, including a package that is not installed, returns
            // null.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (Exception e) {
            return null;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null) {
            return null;
        }
        InstalledAppData data = new InstalledAppData();
        data.packageName = packageInfo.packageName;
        CharSequence label = applicationInfo.loadLabel(pm);
        // The package name stands in when the label is null.
        data.appName = label == null ? packageInfo.packageName : label.toString();
        data.icon = applicationInfo.loadIcon(pm);
        String versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
        // Example: versionName "2.1" with version code 42 becomes "2.1 (42)"; a null versionName
        // gives " (42)".
        data.versionName = versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")";
        long size = 0L;
        if (!TextUtils.isEmpty(applicationInfo.sourceDir)) {
            File apk = new File(applicationInfo.sourceDir);
            if (apk.exists()) {
                // The base APK contributes only when sourceDir is set and the file exists;
                // otherwise size stays 0 before the splits are added.
                size = d_2.f(apk);
            }
        }
        // Each split APK that exists adds its byte length, so an app installed as splits is
        // counted across all its files; missing splits are skipped.
        if (applicationInfo.splitSourceDirs != null) {
            for (String split : applicationInfo.splitSourceDirs) {
                File file = new File(split);
                if (file.exists()) {
                    size += file.length();
                }
            }
        }
        data.apkSize = d_2.v(size);
        data.targetApi = applicationInfo.targetSdkVersion;

        AbiResult abi = AbiHelper.detect(applicationInfo, pm);
        // Only bitness 1 (shown as "64 bit") and 2 ("32 bit") produce text; any other value leaves
        // nativeLib empty.
        if (abi.bitness == 1 || abi.bitness == 2) {
            data.nativeLib = (abi.bitness == 1 ? "64 bit" : "32 bit") + ": " + abi.abis;
        }

        String[] requested = packageInfo.requestedPermissions;
        if (requested != null) {
            // The app's own permission table, which sensitivePermission falls back on for
            // permissions the system cannot describe.
            Map<String, List<String>> knownLevels = new PermissionDataCache(context).permissionGroups;
            ArrayList<RequiredPermissionInfo> granted = new ArrayList<>();
            ArrayList<RequiredPermissionInfo> notGranted = new ArrayList<>();
            // An index loop rather than for-each, because flags[i] belongs to requested[i] in the
            // parallel flags array.
            for (int i = 0; i < requested.length; i++) {
                String permission = requested[i];
                if (permission == null) {
                    continue;
                }
                RequiredPermissionInfo item = sensitivePermission(context, pm, permission, knownLevels);
                if (item == null) {
                    continue;
                }
                int[] flags = packageInfo.requestedPermissionsFlags;
                // When the flags array is missing or shorter than the request list, the grant
                // state is unknown and the row is listed with the not-granted ones.
                if (flags != null && i < flags.length) {
                    boolean isGranted = AbiHelper.hasFlag(flags[i], PackageInfo.REQUESTED_PERMISSION_GRANTED);
                    item.status = context.getString(isGranted ? R.string.appi_granted_permission
                            : R.string.appi_not_granted_permission);
                    (isGranted ? granted : notGranted).add(item);
                } else {
                    item.status = context.getString(R.string.appi_unknown);
                    notGranted.add(item);
                }
            }
            data.permissions.addAll(granted);
            data.permissions.addAll(notGranted);
        }
        return data;
    }

    /**
     * A row for permission when it is sensitive: its protection is "dangerous" or it carries the
     * app-op flag (special access such as drawing over other apps). The level comes from the
     * system's PermissionInfo, or from the app's permission table when the system does not know
     * the permission. Null for any other permission.
     */
    private static RequiredPermissionInfo sensitivePermission(AppCompatActivity context, PackageManager pm,
                                                              String permission, Map<String, List<String>> knownLevels) {
        String level = null;
        CharSequence description = null;
        boolean sensitive = false;
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            int base;
            int flags;
            // From API 28 the base and flag parts come from getProtection and getProtectionFlags;
            // older releases split protectionLevel with the base and flag masks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                base = info.getProtection();
                flags = info.getProtectionFlags();
            } else {
                base = info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                flags = info.protectionLevel & PermissionInfo.PROTECTION_MASK_FLAGS;
            }
            level = FormatUtils.formatProtection(base, flags);
            sensitive = base == PermissionInfo.PROTECTION_DANGEROUS
                    || FormatUtils.hasFlag(flags, PermissionInfo.PROTECTION_FLAG_APPOP);
            description = info.loadDescription(pm);
        } catch (Exception unknown) {
            // Reached when the system has no PermissionInfo, as getPermissionInfo throws for a
            // permission not defined on this device; the table's level names are joined, so
            // ["dangerous", "appop"] reads "dangerous|appop".
            List<String> levels = knownLevels == null ? null : knownLevels.get(permission);
            if (levels != null && !levels.isEmpty()) {
                level = TextUtils.join("|", levels);
                sensitive = levels.contains("dangerous") || levels.contains("appop");
            }
        }
        // With neither source marking it sensitive, including a permission the table has no entry
        // for, no row is made.
        if (!sensitive) {
            return null;
        }
        RequiredPermissionInfo item = new RequiredPermissionInfo();
        item.permission = permission;
        item.protectionLevel = level;
        if (description == null) {
            // The app's own text for it, named after the part behind the last dot:
            // "android.permission.CAMERA" -> appi_permission_desc_camera.
            String[] parts = permission.split("\\.");
            // A string made only of dots splits into an empty array, which this check skips.
            if (parts.length > 0) {
                int id = context.getResources().getIdentifier(
                        "appi_permission_desc_" + parts[parts.length - 1].toLowerCase(Locale.ROOT),
                        "string", context.getPackageName());
                // getIdentifier returns 0 when no such string resource exists; the description
                // then stays null.
                if (id != 0) {
                    description = context.getString(id);
                }
            }
        }
        // A permission with neither a system nor an app description keeps a null description.
        item.description = description == null ? null : description.toString();
        return item;
    }
}
