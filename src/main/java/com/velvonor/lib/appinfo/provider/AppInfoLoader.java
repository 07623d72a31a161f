/*
 * Reads one installed package through PackageManager and fills an AdTaskManager with one entry per
 * section, keyed 0 to 9: app details, signing certificate, activities, services, providers,
 * receivers, native libraries, features, defined permissions and requested permissions. Sections
 * run in that fixed order inside one static call. Slot 0 is put once app details are built, while
 * every later slot is put only when its section has data. Native-library labels and permission
 * groups come from JSON assets, read by a NativeLibInfoCache and a PermissionDataCache built fresh
 * on each call from the given activity. Most failures are caught so that one broken section leaves
 * the others in place.
 */
package com.velvonor.lib.appinfo.provider;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import abi.AbiHelper;
import abi.AbiResult;
import abi.ApkCheck;
import abi.ApkEntryCheck;
import compare.ModeComparator;
import app.listener.FeatureFlags;
import app.appinfo.ActivityEntry;
import app.appinfo.AppInfo;
import app.appinfo.ActivityItem;
import model.ActivityList;
import app.appinfo.CertificateInfo;
import app.appinfo.ContentProviderTab;
import app.appinfo.DefinedPermissionsPage;
import model.EmailCodeState;
import model.FeatureItem;
import app.appinfo.NativeLibInfo;
import app.appinfo.NativeLibraryTab;
import app.appinfo.PermissionItem;
import app.appinfo.ProviderItem;
import app.appinfo.ReceiverTab;
import app.appinfo.RequiredPermissionInfo;
import app.appinfo.RequiredPermissionsTab;
import app.appinfo.ServiceItem;
import app.appinfo.ServiceItemList;
import coroutine.ActivityUtils;
import scan.ApkScanResult;
import app.card.runnables.ItemComparator;
import ads.tencent.AdTaskManager;
import kotlin.jvm.internal.Intrinsics;
import util.Assertions;
import v4.AppConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.security.auth.x500.X500Principal;

public abstract class AppInfoLoader {

    /**
     * Only one signing flag is requested, chosen by FeatureFlags. GET_SIGNING_CERTIFICATES fills
     * signingInfo and GET_SIGNATURES fills the legacy signatures array, and the certificate
     * section below reads whichever one is present.
     */
    public static final int PACKAGE_INFO_FLAGS =
            (FeatureFlags.useSigningCertificates ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES)
                    | PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_SERVICES
                    | PackageManager.GET_PROVIDERS
                    | PackageManager.GET_PERMISSIONS
                    | PackageManager.GET_CONFIGURATIONS
                    | PackageManager.GET_META_DATA;

    /**
     * Builds the results synchronously on the calling thread, and the result is never null. If the
     * package can't be found or read, the manager comes back with no entries at all.
     */
    public static AdTaskManager loadAppInfo(
            AppCompatActivity context, String packageName
    ) {
        AdTaskManager taskManager = new AdTaskManager(2);
        PackageManager pm = context.getPackageManager();

        PackageInfo packageInfo;
        try {
            // Any exception here, not only NameNotFoundException, ends the whole load early and
            // returns the empty manager.
            packageInfo = pm.getPackageInfo(packageName, PACKAGE_INFO_FLAGS);
        } catch (Exception e) {
            return taskManager;
        }

        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // ------------------- AppInformation -------------------
        AppInfo i = new AppInfo();
        i.packageName = packageInfo.packageName;
        i.title = applicationInfo.loadLabel(pm).toString();
        i.processName = applicationInfo.processName;
        i.versionName = packageInfo.versionName;
        // getLongVersionCode folds the major version into the high bits and exists only from P on,
        // so older releases fall back to the int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            i.versionCode = packageInfo.getLongVersionCode();
        } else {
            i.versionCode = packageInfo.versionCode;
        }

        i.isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        i.sourceDir = applicationInfo.sourceDir;
        File apkFile = new File(i.sourceDir);
        long apkSize;
        // A missing path and a directory with no children both give a size of 0. A directory whose
        // list() returns null is not counted as empty and goes on to the normal size path.
        if (apkFile.exists()) {
            if (apkFile.isDirectory()) {
                String[] children = apkFile.list();
                // an empty directory counts as zero bytes
                if (children != null && children.length == 0) {
                    apkSize = 0L;
                } else {
                    apkSize = d_2.f(apkFile);
                }
            } else {
                apkSize = d_2.f(apkFile);
            }
        } else {
            apkSize = 0L;
        }
        i.apkSize = d_2.v(apkSize);
        i.dataDir = applicationInfo.dataDir;

        // The assignment inside the condition stores the installer name even when it is null or
        // empty, in which case the label is set to "".
        if (!TextUtils.isEmpty(i.installerPackageName = pm.getInstallerPackageName(packageInfo.packageName))) {
            try {
                i.installerLabel = pm.getApplicationInfo(i.installerPackageName, 0).loadLabel(pm).toString();
            } catch (Exception e) {
                // If the installer's own ApplicationInfo can't be loaded, the pre-installed label
                // is used only when the installer name is "system", in any case, or when the app
                // itself has FLAG_SYSTEM. Otherwise the label is empty.
                i.installerLabel = "system".equalsIgnoreCase(i.installerPackageName) || i.isSystemApp ? AppConfig.context.getString(R.string.appi_system_pre_installed) : "";
            }
        } else {
            i.installerLabel = "";
        }

        switch (packageInfo.installLocation) {
            case PackageInfo.INSTALL_LOCATION_AUTO:
                i.installLocation = AppConfig.context.getString(R.string.appi_install_loc_auto);
                break;
            case PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY:
                i.installLocation = AppConfig.context.getString(R.string.appi_install_loc_internal_only);
                break;
            case PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL:
                i.installLocation = AppConfig.context.getString(R.string.appi_install_loc_prefer_external);
                break;
            // Any unrecognised install location shows the same text as INTERNAL_ONLY.
            default:
                i.installLocation = AppConfig.context.getString(R.string.appi_install_loc_internal_only);
        }

        // The pattern depends only on the default locale's country. "CN" gets year-first order
        // with the AM/PM marker before the time, and every other country gets
        // day/month/two-digit-year with the marker last.
        String pattern = Intrinsics.areEqual("CN", Locale.getDefault().getCountry()) ? "yyyy-MM-dd a hh:mm" : "dd/MM/yy hh:mm a";
        Format df = new SimpleDateFormat(pattern, Locale.getDefault());

        i.firstInstallTime = df.format(packageInfo.firstInstallTime);
        i.lastUpdateTime = df.format(packageInfo.lastUpdateTime);

        // ApplicationInfo.minSdkVersion exists only from N on. Older releases read the compiled
        // manifest of the target package through its own AssetManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.minSdk = applicationInfo.minSdkVersion;
        } else {
            XmlResourceParser xml = null;
            int minSdk = 0;
            try {
                AssetManager assets = pm.getResourcesForApplication(applicationInfo).getAssets();
                xml = assets.openXmlResourceParser("AndroidManifest.xml");
                int eventType = xml.getEventType();
                // The walk stops at the first uses-sdk start tag. If the tag or its
                // android:minSdkVersion attribute is absent, or parsing throws, minSdk stays 0.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && "uses-sdk".equals(xml.getName())) {
                        minSdk = xml.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                "minSdkVersion", 0);
                        break;
                    }
                    eventType = xml.next();
                }
            } catch (Exception ignored) {
            } finally {
                // The parser is closed in finally, so it is released even after a parse exception,
                // and a failure while closing is ignored.
                try {
                    if (xml != null) {
                        xml.close();
                    }
                } catch (Throwable ignore) {
                }
            }
            i.minSdk = minSdk;
        }
        // A minSdk of 0 from the fallback path is still passed through to the text helper like any
        // other value.
        i.minSdkText = Assertions.sdkVersionText(AppConfig.context, i.minSdk);

        i.targetSdk = applicationInfo.targetSdkVersion;
        i.targetSdkText = Assertions.sdkVersionText(AppConfig.context, i.targetSdk);

        i.uid = String.valueOf(applicationInfo.uid);
        i.icon = applicationInfo.loadIcon(pm);

        AbiResult nativeLibInfo = AbiHelper.detect(
                applicationInfo, pm
        );
        // The bitness code maps as follows: 1 gives "64 bit", 0 or -1 give the no-native-library
        // text, and any other value, such as 2, gives "32 bit".
        int primaryBit = nativeLibInfo.bitness;
        if (primaryBit == 1) {
            i.bitnessText = "64 bit";
        } else if (primaryBit == 0 || primaryBit == -1) {
            i.bitnessText = AppConfig.context.getString(R.string.appi_no_native_lib);
        } else {
            i.bitnessText = "32 bit";
        }
        i.abis = nativeLibInfo.abis;
        i.primaryAbi = nativeLibInfo.primaryAbi;
        i.secondaryAbi = nativeLibInfo.secondaryAbi;
        i.abiDetail = nativeLibInfo.abiDetail;

        String path = applicationInfo.sourceDir;
        ApkScanResult nativeLibResult = new ApkScanResult();
        // Each ApkCheck in AbiHelper.apkChecks runs in list order against the same open zip and
        // the same result object. An exception stops the remaining checks, but matches already
        // recorded are kept. An empty sourceDir skips scanning, so the matches stay as a new
        // ApkScanResult leaves them.
        if (!TextUtils.isEmpty(path)) {
            File apk = new File(path);
            try (ZipFile zip = new ZipFile(apk)) {
                for (ApkCheck lib : (List<ApkCheck>) AbiHelper.apkChecks) {
                    ((ApkEntryCheck) lib).check(nativeLibResult, zip);
                }
            } catch (Exception ignored) {
            }
        }
        i.scanMatches = nativeLibResult.matches;
        i.scanDetails = nativeLibResult.matchDetails;

        // Slot 0 is stored before any later section runs, so it is present even when every later
        // section adds nothing.
        taskManager.putEntry(0, i);
        // ------------------- AppInformation -------------------

        // ------------------- Certificate -------------------
        CertificateInfo certificateInfo = null;
        Signature[] signs;
        // On P and later, signingInfo is preferred when present. Otherwise the legacy signatures
        // array is used, which may be null when the other flag was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && packageInfo.signingInfo != null) {
            signs = packageInfo.signingInfo.getApkContentsSigners();
        } else {
            signs = packageInfo.signatures;
        }
        if (signs != null && signs.length != 0) {
            // Only the first signer is inspected, even when an APK has several.
            Signature sign = signs[0];
            try {
                X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509")
                        .generateCertificate(new ByteArrayInputStream(sign.toByteArray()));
                // certificateInfo is created only after the certificate parses. A
                // CertificateException from parsing leaves it null, so slot 1 is skipped.
                certificateInfo = new CertificateInfo();
                certificateInfo.signAlgorithm = cert.getSigAlgName();
                try {
                    // certMd5 stays unset if re-encoding fails, and the other certificate
                    // fields are still filled.
                    certificateInfo.certMd5 = Assertions.digest(cert.getEncoded());
                } catch (CertificateEncodingException ignored) {
                }
                // The public key is first turned into uppercase two-digit hex, and the digest is
                // taken over that text's bytes, not the raw key. For example, byte 0x0A gives "0"
                // + "A" and byte 0xFF gives "FF". The & 255 keeps negative bytes from producing
                // "ffffff..".
                byte[] encoded = cert.getPublicKey().getEncoded();
                StringBuilder sb = new StringBuilder(encoded.length);
                for (byte b : encoded) {
                    String md5 = Integer.toHexString(b & 255);
                    if (md5.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(md5.toUpperCase());
                }
                certificateInfo.publicKeyMd5 = Assertions.digest(sb.toString().getBytes());

                certificateInfo.startDate = cert.getNotBefore();
                certificateInfo.endDate = cert.getNotAfter();
                certificateInfo.serialNumber = cert.getSerialNumber().toString();

                X500Principal issuer = cert.getIssuerX500Principal();
                if (issuer != null) {
                    // The RFC1779 form is a comma-separated string of KEY=value pairs. Each
                    // pattern takes the text after its key up to the next comma, so a value that
                    // itself contains a comma is cut short.
                    String issuer2 = issuer.getName("RFC1779");
                    if (!TextUtils.isEmpty(issuer2)) {
                        certificateInfo.issuerName = ActivityUtils.findGroup(issuer2, "CN=([^,]*)");
                        certificateInfo.issuerOrganization = ActivityUtils.findGroup(issuer2, "O=([^,]*)");
                        certificateInfo.issuerCountry = ActivityUtils.findGroup(issuer2, "C=([^,]*)");
                    }
                }

                X500Principal subject = cert.getSubjectX500Principal();
                if (subject != null) {
                    String subject2 = subject.getName("RFC1779");
                    if (!TextUtils.isEmpty(subject2)) {
                        certificateInfo.subjectName = ActivityUtils.findGroup(subject2, "CN=([^,]*)");
                        certificateInfo.subjectOrganization = ActivityUtils.findGroup(subject2, "O=([^,]*)");
                        certificateInfo.subjectCountry = ActivityUtils.findGroup(subject2, "C=([^,]*)");
                    }
                }

            } catch (CertificateException ignored) {
            }
        }
        if (certificateInfo != null) {
            taskManager.putEntry(1, certificateInfo);
        }
        // ------------------- Certificate -------------------

        // ------------------- Activities -------------------
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
            ActivityList activities = new ActivityList();
            ArrayList<ActivityItem> items = new ArrayList<>();
            for (ActivityInfo activityInfo : packageInfo.activities) {
                items.add(new ActivityItem(activityInfo));
            }
            // Activities, services, providers and receivers are each sorted by their item type's
            // own natural ordering. Features and defined permissions further down keep the
            // package's order.
            Collections.sort(items);
            activities.items = items;
            taskManager.putEntry(2, activities);
        }
        // ------------------- Activities -------------------

        // ------------------- Service -------------------
        if (packageInfo.services != null && packageInfo.services.length > 0) {
            ServiceItemList services = new ServiceItemList();
            ArrayList<ServiceItem> items = new ArrayList<>();
            // If loadLabel throws, the text "N/A" is used so that one bad label doesn't drop the
            // whole service list. Receivers below do the same.
            for (ServiceInfo activityInfo : packageInfo.services) {
                CharSequence label;
                try {
                    label = activityInfo.loadLabel(pm);
                } catch (Throwable t) {
                    label = "N/A";
                }
                items.add(new ServiceItem(activityInfo, label));
            }
            Collections.sort(items);
            services.items = items;
            taskManager.putEntry(3, services);
        }
        // ------------------- Service -------------------

        // ------------------- Provider -------------------
        if (packageInfo.providers != null && packageInfo.providers.length > 0) {
            ContentProviderTab providers = new ContentProviderTab();
            ArrayList<ProviderItem> items = new ArrayList<>();
            for (ProviderInfo info : packageInfo.providers) {
                items.add(new ProviderItem(info));
            }
            Collections.sort(items);
            providers.items = items;
            taskManager.putEntry(4, providers);
        }
        // ------------------- Provider -------------------

        // ------------------- Broadcast Receiver -------------------
        if (packageInfo.receivers != null && packageInfo.receivers.length > 0) {
            ReceiverTab list = new ReceiverTab();
            ArrayList<ActivityEntry> items = new ArrayList<>();
            for (ActivityInfo activityInfo : packageInfo.receivers) {
                CharSequence label;
                try {
                    label = activityInfo.loadLabel(pm);
                } catch (Throwable t) {
                    label = "N/A";
                }
                items.add(new ActivityEntry(activityInfo, label));
            }
            Collections.sort(items);
            list.items = items;
            taskManager.putEntry(5, list);
        }
        // ------------------- Broadcast Receiver -------------------

        // ------------------- Native Library -------------------
        {
            // Library names are gathered from two places, the extracted nativeLibraryDir and the
            // .so entries inside the APK. The names set deduplicates by file name only.
            NativeLibInfoCache dataProvider = new NativeLibInfoCache(context);
            ArrayList<NativeLibInfo> libs = new ArrayList<>();
            Set<String> names = new HashSet<>();

            if (packageInfo.applicationInfo != null && !TextUtils.isEmpty(packageInfo.applicationInfo.nativeLibraryDir)) {
                String nativeLibraryDir = packageInfo.applicationInfo.nativeLibraryDir;
                File[] files = new File(nativeLibraryDir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Because the extracted directory is read first, a library found in both
                        // places keeps its on-disk length, and the APK entry is skipped.
                        if (!names.contains(file.getName())) {
                            names.add(file.getName());
                            libs.add(new NativeLibInfo(file.getName(),
                                    file.length()));
                        }
                    }
                }
            }

            if (packageInfo.applicationInfo != null && !TextUtils.isEmpty(packageInfo.applicationInfo.sourceDir)) {
                try (ZipFile zipFile = new ZipFile(new File(packageInfo.applicationInfo.sourceDir))) {

                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry zipEntry = entries.nextElement();

                        String name = zipEntry.getName();
                        // Only the last path segment is kept, so "lib/arm64-v8a/libfoo.so" and
                        // "lib/armeabi-v7a/libfoo.so" both become "libfoo.so" and only the first
                        // one met is added.
                        String[] units = name.split("/");
                        name = units[units.length - 1];

                        if (name.endsWith(".so") && !names.contains(name)) {
                            names.add(name);
                            // ZipEntry.getSize() returns -1 when the size is not known, and that
                            // value is stored as is.
                            libs.add(new NativeLibInfo(name, zipEntry.getSize()));
                        }
                    }
                } catch (Exception exception) {
                    // If the APK can't be opened or read, the names already gathered are kept,
                    // along with any entries added before the failure.
                    exception.printStackTrace();
                }
            }

            for (NativeLibInfo libInfo : libs) {
                NativeLibInfoProvider$LocalNativeLibInfo localInfo =
                        (NativeLibInfoProvider$LocalNativeLibInfo) dataProvider.libsByName.get(libInfo.name);
                if (localInfo == null) {
                    for (NativeLibInfoProvider$LocalNativeLibInfo info
                            : (List<NativeLibInfoProvider$LocalNativeLibInfo>) dataProvider.regexLibs) {
                        Pattern regex = info.getPattern();
                        if (regex == null) continue;
                        if (regex.matcher(libInfo.name).matches()) {
                            localInfo = info;
                            break;
                        }
                    }
                }
                if (localInfo != null) {
                    libInfo.summary = localInfo.label;
                    // The website and icon are looked up by the matched entry's label, not by the
                    // library name, so several libraries with one label share them.
                    libInfo.url = (String) dataProvider.websiteByLabel.get(libInfo.summary);
                    Integer iconResId = (Integer) dataProvider.iconResIdByLabel.get(libInfo.summary);
                    if (iconResId == null) {
                        String iconName = (String) dataProvider.iconNameByLabel.get(libInfo.summary);
                        if (!TextUtils.isEmpty(iconName)) {
                            // When no resource id is cached yet, the icon name from the asset is
                            // turned into a drawable name and resolved in this app's package. An
                            // id of 0 means the drawable doesn't exist; that case is not cached
                            // and is looked up again next time.
                            String name = androidx.activity.result.b.B("appi_native_lib_icon_", iconName);
                            int identifier = dataProvider.context.getResources()
                                    .getIdentifier(name, "drawable",
                                            dataProvider.context.getPackageName());
                            if (identifier != 0) {
                                iconResId = identifier;
                                // A found id is cached on the per-call cache object. Because that
                                // object is discarded after this call, the cache helps only with
                                // repeated labels within one load.
                                dataProvider.iconResIdByLabel.put(libInfo.summary, identifier);
                            }
                        }
                    }
                    if (iconResId != null) {
                        libInfo.iconRes = iconResId;
                    }
                }
            }

            // Collections.sort is stable, so after the second sort the list is ordered by
            // comparator 2, and items that compare equal there keep the order set by comparator 1.
            Collections.sort(libs, new ItemComparator(1));
            Collections.sort(libs, new ItemComparator(2));

            // The native-library slot is skipped when neither the directory nor the APK produced a
            // name.
            if (!libs.isEmpty()) {
                NativeLibraryTab nativeLibraries = new NativeLibraryTab();
                nativeLibraries.providers = libs;
                taskManager.putEntry(6, nativeLibraries);
            }
        }
        // ------------------- Native Library -------------------

        // ------------------- Features -------------------
        if (packageInfo.reqFeatures != null && packageInfo.reqFeatures.length > 0) {
            EmailCodeState features = new EmailCodeState();
            ArrayList<FeatureItem> mFeatures = new ArrayList<>();
            for (FeatureInfo feature : packageInfo.reqFeatures) {
                FeatureItem mFeature = new FeatureItem();
                // A feature entry with no name stands for an OpenGL ES version requirement, so it
                // is shown by its GL ES version string instead.
                mFeature.name = TextUtils.isEmpty(feature.name) ?
                        "OpenGL ES " + feature.getGlEsVersion() :
                        feature.name;
                mFeature.required = AbiHelper.hasFlag(feature.flags, FeatureInfo.FLAG_REQUIRED);
                mFeatures.add(mFeature);
            }
            features.items = mFeatures;
            taskManager.putEntry(7, features);
        }
        // ------------------- Features -------------------

        // ------------------- Defined Permission -------------------
        if (packageInfo.permissions != null && packageInfo.permissions.length > 0) {
            DefinedPermissionsPage definedPermissions = new DefinedPermissionsPage();
            ArrayList<PermissionItem> mPermissions = new ArrayList<>();
            for (PermissionInfo permission : packageInfo.permissions) {
                PermissionItem item = new PermissionItem(permission);
                // loadDescription may return null, and then the item's description is left unset.
                // The label is always loaded.
                CharSequence description = permission.loadDescription(pm);
                if (description != null) {
                    item.description = description.toString();
                }
                item.label = permission.loadLabel(pm).toString();
                mPermissions.add(item);
            }
            definedPermissions.items = mPermissions;
            taskManager.putEntry(8, definedPermissions);
        }
        // ------------------- Defined Permission -------------------

        // ------------------- Required Permissions -------------------
        if (packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length > 0) {
            RequiredPermissionsTab holder = new RequiredPermissionsTab();
            holder.packageName = packageInfo.packageName;
            ArrayList<RequiredPermissionInfo> permissionItems = new ArrayList<>();
            PermissionDataCache dataProvider = new PermissionDataCache(context);
            // The index w keeps requestedPermissions aligned with requestedPermissionsFlags, and
            // the two arrays are read at the same position.
            for (int w = 0; w < packageInfo.requestedPermissions.length; w++) {
                String permission = packageInfo.requestedPermissions[w];
                RequiredPermissionInfo permissionItem = new RequiredPermissionInfo();
                permissionItem.permission = permission;

                // Protection level
                {
                    // The asset map is keyed by the full permission name as the package declares
                    // it.
                    Map<String, List<String>> map = dataProvider.permissionGroups;
                    // Groups are joined in stored order, e.g. [A, B] gives "A | B". A null map, a
                    // missing key or an empty list leaves protectionLevel unset.
                    if (map != null && map.containsKey(permission)) {
                        List<String> groups = map.get(permission);
                        if (groups != null && !groups.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(groups.get(0));
                            for (int i1 = 1; i1 < groups.size(); i1++) {
                                String s = groups.get(i1);
                                sb.append(" | ");
                                sb.append(s);
                            }
                            permissionItem.protectionLevel = sb.toString();
                        }
                    }
                }

                // Description
                Context mContext = dataProvider.context;
                if (mContext != null) {
                    // The description key comes from the last dot-separated part, lower-cased with
                    // Locale.ROOT. For example, "android.permission.CAMERA" looks up the string
                    // "appi_permission_desc_camera". A name made only of dots splits to an empty
                    // array, which the length check skips.
                    String[] units = permission.split("\\.");
                    if (units.length > 0) {
                        String name = "appi_permission_desc_" + units[units.length - 1].toLowerCase(Locale.ROOT);
                        int resourceId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
                        if (resourceId != 0) {
                            permissionItem.description = mContext.getString(resourceId);
                        }
                    }
                }

                // If the flags array is missing or shorter than the permissions array, the status
                // is shown as unknown rather than not granted.
                if (packageInfo.requestedPermissionsFlags != null && w < packageInfo.requestedPermissionsFlags.length) {
                    int flag = packageInfo.requestedPermissionsFlags[w];
                    if (AbiHelper.hasFlag(flag, PackageInfo.REQUESTED_PERMISSION_GRANTED)) {
                        permissionItem.status = AppConfig.context.getString(R.string.appi_granted_permission);
                    } else {
                        permissionItem.status = AppConfig.context.getString(R.string.appi_not_granted_permission);
                    }
                } else {
                    permissionItem.status = AppConfig.context.getString(R.string.appi_unknown);
                }
                permissionItems.add(permissionItem);
            }
            holder.items = permissionItems;
            // holder.items already refers to this same list, so sorting it after the assignment
            // still changes the order the holder exposes.
            Collections.sort(permissionItems, new ModeComparator(2));
            taskManager.putEntry(9, holder);
        }
        // ------------------- Required Permissions -------------------

        return taskManager;
    }
}
