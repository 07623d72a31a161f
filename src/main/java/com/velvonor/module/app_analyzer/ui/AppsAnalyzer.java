/*
 * Builds an AppListResult of titled sections about installed packages, where each section holds
 * one group row per key with the package names that fall under it. analyze first gathers one Entry
 * per package: its SDK levels, the AbiHelper.detect result, the apkChecks names found in its APK
 * files and its installer label. It then makes one pass over the entries per section, in a fixed
 * order: target SDK, minimum SDK, native-library bitness, ABIs, frameworks, installers. The
 * helpers are static and share no state beyond the installer-label cache that analyze passes along
 * for one run.
 */
package com.velvonor.module.app_analyzer.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import a6.AppListItem;
import abi.AbiHelper;
import abi.AbiResult;
import abi.ApkCheck;
import abi.ApkEntryCheck;
import r.AppListResult;
import util.Assertions;

/**
 * The apps analysis: reads the installed packages through the package manager and groups them by
 * target SDK, minimum SDK, native-library bitness, shipped ABIs, frameworks/engines found in the
 * APK files (AbiHelper.apkChecks) and installer. Opens every APK, so it runs on a worker thread.
 */
public final class AppsAnalyzer {

    private AppsAnalyzer() {
    }

    /** One analysed package. */
    private static final class Entry {
        String packageName;
        int targetSdk;
        int minSdk;
        AbiResult abi;
        /**
         * Names of the AbiHelper.apkChecks that matched, each at most once, in the order they were
         * first matched.
         */
        final List<String> frameworks = new ArrayList<>();
        String installer;
    }

    /**
     * appCount is the number of packages kept. Type TYPE_USER drops packages flagged FLAG_SYSTEM,
     * and any other type keeps them all. Every group row carries that count as its total, yet a
     * package may sit in several ABI or framework groups, or in none.
     */
    public static AppListResult analyze(Context context, int type) {
        AppListResult result = new AppListResult(type);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages;
        try {
            packages = pm.getInstalledPackages(0);
        } catch (SecurityException e) {
            // Without permission to list packages, the run yields appCount 0 and no sections.
            packages = Collections.emptyList();
        }
        List<Entry> entries = new ArrayList<>();
        Map<String, String> installerLabels = new LinkedHashMap<>();
        for (PackageInfo info : packages) {
            // Packages lacking an ApplicationInfo are skipped and are not counted.
            if (info == null || info.applicationInfo == null) {
                continue;
            }
            ApplicationInfo app = info.applicationInfo;
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (type == AppsAnalyzeActivity.TYPE_USER && system) {
                continue;
            }
            Entry entry = new Entry();
            entry.packageName = info.packageName;
            entry.targetSdk = app.targetSdkVersion;
            // minSdkVersion exists only from Android 7. Before that it is stored as 0, which keeps
            // such entries out of the minimum-SDK section.
            entry.minSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? app.minSdkVersion : 0;
            entry.abi = AbiHelper.detect(app, pm);
            findFrameworks(app, entry.frameworks);
            // installerLabels caches resolved labels by installer package name for this call only,
            // so each installer's label is looked up once.
            entry.installer = installerLabel(context, pm, info.packageName, installerLabels);
            entries.add(entry);
        }
        result.appCount = entries.size();
        // Returning here leaves the result with no items, so no empty sections appear.
        if (entries.isEmpty()) {
            return result;
        }
        int total = entries.size();

        // Target and minimum SDK: newest level first.
        TreeMap<Integer, List<String>> byTarget = new TreeMap<>(Collections.reverseOrder());
        // Reverse-ordered keys put the newest level first. Targets 34, 33, 34 give a group for 34
        // with two packages, then a group for 33 with one.
        TreeMap<Integer, List<String>> byMin = new TreeMap<>(Collections.reverseOrder());
        for (Entry entry : entries) {
            add(byTarget, entry.targetSdk, entry.packageName);
            // minSdk 0 means unknown. On systems older than Android 7, byMin stays empty and
            // addSection leaves the minimum-SDK section out.
            if (entry.minSdk > 0) {
                add(byMin, entry.minSdk, entry.packageName);
            }
        }
        Map<String, List<String>> targetGroups = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<String>> e : byTarget.entrySet()) {
            targetGroups.put("API " + Assertions.sdkVersionText(context, e.getKey()), e.getValue());
        }
        addSection(result, context.getString(R.string.appa_section_target_sdk), targetGroups, total);
        Map<String, List<String>> minGroups = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<String>> e : byMin.entrySet()) {
            minGroups.put("API " + Assertions.sdkVersionText(context, e.getKey()), e.getValue());
        }
        addSection(result, context.getString(R.string.appa_section_min_sdk), minGroups, total);

        // Native libraries: bitness, then every ABI shipped.
        Map<String, List<String>> bitness = new LinkedHashMap<>();
        // ABI names sort alphabetically, while bitness keeps the order in which each key first
        // appears.
        Map<String, List<String>> abis = new TreeMap<>();
        for (Entry entry : entries) {
            String key;
            // Bitness codes 1 and 2 get fixed labels, 0 gets the no-native-library text, and any
            // other value gets the unreadable text.
            switch (entry.abi.bitness) {
                case 1:
                    key = "64 bit";
                    break;
                case 2:
                    key = "32 bit";
                    break;
                case 0:
                    key = context.getString(R.string.appa_no_native_lib);
                    break;
                default:
                    key = context.getString(R.string.appa_unreadable);
            }
            add(bitness, key, entry.packageName);
            // abis is a ", "-joined list. A package shipping two ABIs is added to both groups,
            // while one with none is in no ABI group.
            if (!TextUtils.isEmpty(entry.abi.abis)) {
                for (String abi : entry.abi.abis.split(", ")) {
                    add(abis, abi, entry.packageName);
                }
            }
        }
        addSection(result, context.getString(R.string.appa_section_native_lib), bitness, total);
        addSection(result, context.getString(R.string.appa_section_abi), abis, total);

        // Frameworks, in the order of the checks.
        Map<String, List<String>> frameworks = new LinkedHashMap<>();
        // Checks form the outer loop, so groups follow apkChecks order and the packages inside a
        // group follow package-manager order.
        for (ApkCheck check : AbiHelper.apkChecks) {
            for (Entry entry : entries) {
                if (entry.frameworks.contains(check.name)) {
                    add(frameworks, check.name, entry.packageName);
                }
            }
        }
        addSection(result, context.getString(R.string.appa_section_framework), frameworks, total);

        // Installers, the most used first.
        Map<String, List<String>> installers = new LinkedHashMap<>();
        for (Entry entry : entries) {
            add(installers, entry.installer, entry.packageName);
        }
        List<Map.Entry<String, List<String>>> sorted = new ArrayList<>(installers.entrySet());
        // Collections.sort is stable, so installers with equal counts keep their first-seen order
        // from the LinkedHashMap. For counts 5, 2, 2, the two groups of 2 stay in the order they
        // were met.
        Collections.sort(sorted, (a, b) -> Integer.compare(b.getValue().size(), a.getValue().size()));
        Map<String, List<String>> installerGroups = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : sorted) {
            installerGroups.put(e.getKey(), e.getValue());
        }
        addSection(result, context.getString(R.string.appa_section_installer), installerGroups, total);
        return result;
    }

    /**
     * Appends the package to the key's list, creating the list on first use; key order is whatever
     * ordering the map itself keeps.
     */
    private static <K> void add(Map<K, List<String>> groups, K key, String packageName) {
        List<String> list = groups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(key, list);
        }
        list.add(packageName);
    }

    /** A section title and one row per group; a section without groups is left out. */
    private static void addSection(AppListResult result, String title, Map<String, List<String>> groups, int total) {
        if (groups.isEmpty()) {
            return;
        }
        result.items.add(new AppListItem(title, AppListItem.TYPE_SECTION));
        for (Map.Entry<String, List<String>> e : groups.entrySet()) {
            AppListItem item = new AppListItem(e.getKey(), AppListItem.TYPE_GROUP);
            item.packages.addAll(e.getValue());
            // total is the count of all analysed packages, not the group's own size.
            item.total = total;
            result.items.add(item);
        }
    }

    /** Which of AbiHelper.apkChecks match an entry of the package's APK files. */
    private static void findFrameworks(ApplicationInfo app, List<String> found) {
        // Scans the base APK and any split APKs; a package with neither contributes nothing.
        List<String> apks = new ArrayList<>();
        if (!TextUtils.isEmpty(app.sourceDir)) {
            apks.add(app.sourceDir);
        }
        if (app.splitSourceDirs != null) {
            apks.addAll(Arrays.asList(app.splitSourceDirs));
        }
        for (String apk : apks) {
            // Any exception while opening or reading one APK ends the scan of that file only.
            // Names already found stay, and the next APK is still read.
            try (ZipFile zip = new ZipFile(apk)) {
                Enumeration<? extends ZipEntry> zipEntries = zip.entries();
                while (zipEntries.hasMoreElements()) {
                    String path = zipEntries.nextElement().getName();
                    for (ApkCheck check : AbiHelper.apkChecks) {
                        // Checking found first skips checks already matched, so each name is added
                        // once even when many entries or several APKs match it.
                        if (!found.contains(check.name) && ((ApkEntryCheck) check).matches(path)) {
                            found.add(check.name);
                        }
                    }
                }
            } catch (Exception ignored) {
                // An unreadable APK adds nothing.
            }
        }
    }

    /**
     * Returns the installer's application label when the installer package can be read, else the
     * installer package name itself. An absent installer yields the unknown-installer text, which
     * is not cached.
     */
    private static String installerLabel(Context context, PackageManager pm, String packageName,
                                         Map<String, String> cache) {
        String installer;
        try {
            installer = pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            installer = null;
        }
        if (TextUtils.isEmpty(installer)) {
            return context.getString(R.string.appa_unknown_installer);
        }
        String label = cache.get(installer);
        if (label == null) {
            try {
                label = pm.getApplicationInfo(installer, 0).loadLabel(pm).toString();
            } catch (Exception e) {
                // A failed lookup caches the raw package name, so it is not retried for later
                // packages.
                label = installer;
            }
            cache.put(installer, label);
        }
        return label;
    }
}
