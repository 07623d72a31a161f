package utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;

/**
 * Reads the device's system values. A value that can't be read shows as "unknown".
 */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    private static String unknown() {
        return DeviceInfoApp.getAppString(R.string.unknown);
    }

    private static String orUnknown(String value) {
        return value == null || value.isEmpty() ? unknown() : value;
    }

    /** The virtual machine's name and version, e.g. "Dalvik 2.1.0". */
    public static String getJvmName() {
        String name = System.getProperty("java.vm.name");
        String version = System.getProperty("java.vm.version");
        if (name == null) {
            return unknown();
        }
        return version == null ? name : name + " " + version;
    }

    public static String getJavaRuntimeVersion() {
        return orUnknown(System.getProperty("java.runtime.version"));
    }

    /** The OpenGL ES version that the device reports, e.g. "OpenGL ES 3.2". */
    public static String getOpenGlVersion() {
        ActivityManager manager = (ActivityManager) DeviceInfoApp.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager == null ? null : manager.getDeviceConfigurationInfo();
        if (info == null || info.reqGlEsVersion == 0) {
            return unknown();
        }
        return "OpenGL ES " + info.getGlEsVersion();
    }

    /** Enforcing, permissive or disabled, from the SELinux file system. */
    public static String getSeLinuxStatus(Context context) {
        File enforce = new File("/sys/fs/selinux/enforce");
        if (!enforce.exists()) {
            return new File("/sys/fs/selinux").exists()
                    ? context.getString(R.string.unknown) : context.getString(R.string.disabled);
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(enforce))) {
            String line = reader.readLine();
            if ("1".equals(line)) {
                return context.getString(R.string.enforcing);
            }
            if ("0".equals(line)) {
                return context.getString(R.string.permissive);
            }
        } catch (IOException | SecurityException ignored) {
            // Apps may not read the file: the mode is then unknown.
        }
        return context.getString(R.string.unknown);
    }

    /** The name and version of the OpenSSL-based security provider. */
    public static String getOpenSslVersion() {
        Provider provider = Security.getProvider("AndroidOpenSSL");
        if (provider == null) {
            return unknown();
        }
        return provider.getName() + " " + provider.getVersionStr();
    }

    // ---- System, CPU, GPU, battery, DRM and storage readers ----

    private static volatile Boolean harmonyOs;
    private static volatile HarmonyOsInfo harmonyOsInfo;
    private static volatile boolean harmonyOsInfoRead;

    /** A system property's value through android.os.SystemProperties; null when unset or empty. */
    public static String getSystemProperty(String key) {
        String prop = BUILD_FIELD_PROPS.get(key);
        if (prop == null) {
            prop = key;
        }
        String value;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            value = (String) c.getMethod("get", String.class).invoke(null, prop);
        } catch (Throwable e) {
            return null;
        }
        if (value == null || value.isEmpty()) {
            return null;
        }
        if ("TIME".equals(key)) {
            // ro.build.date.utc is in seconds; callers read the build time in milliseconds.
            try {
                return String.valueOf(Long.parseLong(value.trim()) * 1000L);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return value;
    }

    /** Build field names (as in android.os.Build) and the properties that the fields come from. */
    private static final java.util.Map<String, String> BUILD_FIELD_PROPS = new java.util.HashMap<>();

    static {
        BUILD_FIELD_PROPS.put("DISPLAY", "ro.build.display.id");
        BUILD_FIELD_PROPS.put("TIME", "ro.build.date.utc");
        BUILD_FIELD_PROPS.put("SECURITY_PATCH", "ro.build.version.security_patch");
    }

    /** True on Huawei's HarmonyOS, which reports its brand through com.huawei.system.BuildEx. */
    public static boolean isHarmonyOs() {
        if (harmonyOs == null) {
            boolean result;
            try {
                Class<?> c = Class.forName("com.huawei.system.BuildEx");
                Object brand = c.getMethod("getOsBrand").invoke(null);
                result = "harmony".equalsIgnoreCase(String.valueOf(brand));
            } catch (Throwable e) {
                result = false;
            }
            harmonyOs = result;
        }
        return harmonyOs;
    }

    /** The HarmonyOS version record, or null on any other system. */
    public static HarmonyOsInfo getHarmonyOsInfo() {
        if (harmonyOsInfoRead) {
            return harmonyOsInfo;
        }
        HarmonyOsInfo info = null;
        if (isHarmonyOs()) {
            String version = getSystemProperty("hw_sc.build.platform.version");
            if (version != null) {
                info = new HarmonyOsInfo(version);
                info.apiLevel = parseInt(getSystemProperty("hw_sc.build.os.apiversion"));
                info.releaseType = getSystemProperty("hw_sc.build.os.releasetype");
                info.ohosVersion = getSystemProperty("hw_sc.build.os.version");
                try {
                    Class<?> c = Class.forName("ohos.system.version.SystemVersion");
                    info.buildVersion = (Integer) c.getMethod("getBuildVersion").invoke(null);
                    info.featureVersion = (Integer) c.getMethod("getFeatureVersion").invoke(null);
                    info.majorVersion = (Integer) c.getMethod("getMajorVersion").invoke(null);
                    info.seniorVersion = (Integer) c.getMethod("getSeniorVersion").invoke(null);
                } catch (Throwable ignored) {
                    // Older HarmonyOS releases lack the class: the version breakdown stays 0.
                }
            }
        }
        harmonyOsInfo = info;
        harmonyOsInfoRead = true;
        return info;
    }

    private static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when an su binary is found in one of the usual places. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
                "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The default time zone's name and id, e.g. "Central European Standard Time (Europe/Berlin)". */
    public static String getTimeZone() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        return zone.getDisplayName(false, java.util.TimeZone.LONG) + " (" + zone.getID() + ")";
    }

    /** A duration in milliseconds as "1d 02:03:04" (days only when there are any). */
    public static String formatUptime(long millis) {
        long seconds = millis / 1000L;
        long days = seconds / 86400L;
        long hours = seconds / 3600L % 24L;
        long minutes = seconds / 60L % 60L;
        long secs = seconds % 60L;
        String time = String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "d " + time : time;
    }

    /** The DRM schemes the device supports (Widevine, ClearKey, PlayReady) with their properties. */
    public static java.util.List<android.util.Pair<String, String>> getDrmInfo() {
        java.util.List<android.util.Pair<String, String>> rows = new java.util.ArrayList<>();
        Object[][] schemes = {
                {"Widevine", new java.util.UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL)},
                {"ClearKey", new java.util.UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL)},
                {"PlayReady", new java.util.UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L)},
        };
        for (Object[] scheme : schemes) {
            String name = (String) scheme[0];
            java.util.UUID uuid = (java.util.UUID) scheme[1];
            android.media.MediaDrm drm = null;
            try {
                if (!android.media.MediaDrm.isCryptoSchemeSupported(uuid)) {
                    continue;
                }
                drm = new android.media.MediaDrm(uuid);
                String vendor = drm.getPropertyString(android.media.MediaDrm.PROPERTY_VENDOR);
                String version = drm.getPropertyString(android.media.MediaDrm.PROPERTY_VERSION);
                rows.add(new android.util.Pair<>(name, vendor + " " + version));
                addDrmProperty(rows, drm, name, "securityLevel");
                addDrmProperty(rows, drm, name, "systemId");
                addDrmProperty(rows, drm, name, android.media.MediaDrm.PROPERTY_ALGORITHMS);
                addDrmProperty(rows, drm, name, "maxHdcpLevel");
            } catch (Throwable ignored) {
                // A scheme that can't be opened is left out.
            } finally {
                if (drm != null) {
                    try {
                        drm.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return rows;
    }

    private static void addDrmProperty(java.util.List<android.util.Pair<String, String>> rows,
                                       android.media.MediaDrm drm, String scheme, String property) {
        try {
            String value = drm.getPropertyString(property);
            if (value != null && !value.isEmpty()) {
                rows.add(new android.util.Pair<>(scheme + " " + property, value));
            }
        } catch (Throwable ignored) {
            // Not every scheme has every property.
        }
    }

    /** The Vulkan version the device declares, e.g. "Vulkan 1.1"; "unknown" without Vulkan. */
    public static String getGpuDetails() {
        android.content.pm.PackageManager pm = DeviceInfoApp.appContext.getPackageManager();
        android.content.pm.FeatureInfo[] features = pm.getSystemAvailableFeatures();
        if (android.os.Build.VERSION.SDK_INT >= 24 && features != null) {
            for (android.content.pm.FeatureInfo feature : features) {
                if (android.content.pm.PackageManager.FEATURE_VULKAN_HARDWARE_VERSION.equals(feature.name)) {
                    int v = feature.version;
                    return "Vulkan " + (v >> 22) + "." + ((v >> 12) & 0x3FF);
                }
            }
        }
        return unknown();
    }

    /** The lines of /proc/cpuinfo, or "" when it can't be read. */
    public static String readCpuInfo() {
        return readFile("/proc/cpuinfo");
    }

    private static String readFile(String path) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        } catch (IOException | SecurityException ignored) {
            // Unreadable: empty.
        }
        return builder.toString();
    }

    /** The value of the first "key : value" line of /proc/cpuinfo with that key, or null. */
    private static String cpuInfoValue(String key) {
        for (String line : readCpuInfo().split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(key)) {
                String value = line.substring(colon + 1).trim();
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /** The SoC's name: Build.SOC_MODEL (API 31), else /proc/cpuinfo's Hardware, else Build.HARDWARE. */
    public static String getCpuName() {
        if (android.os.Build.VERSION.SDK_INT >= 31 && !isUnknownValue(android.os.Build.SOC_MODEL)) {
            return android.os.Build.SOC_MODEL;
        }
        String hardware = cpuInfoValue("Hardware");
        return hardware != null ? hardware : android.os.Build.HARDWARE;
    }

    /** Same as getCpuName(). */
    public static String getSocName() {
        return getCpuName();
    }

    /** The SoC's maker: Build.SOC_MANUFACTURER (API 31), else the CPU's vendor from /proc/cpuinfo. */
    public static String getCpuVendor() {
        if (android.os.Build.VERSION.SDK_INT >= 31 && !isUnknownValue(android.os.Build.SOC_MANUFACTURER)) {
            return android.os.Build.SOC_MANUFACTURER;
        }
        String vendor = cpuInfoValue("vendor_id");
        if (vendor == null) {
            vendor = cpuInfoValue("CPU implementer");
        }
        return vendor != null ? vendor : unknown();
    }

    /** The board hardware name (Build.HARDWARE). */
    public static String getCpuHardware() {
        return isUnknownValue(android.os.Build.HARDWARE) ? unknown() : android.os.Build.HARDWARE;
    }

    /** The SoC's maker and model, e.g. "QTI SM8550". */
    public static String getCpuSoc() {
        if (android.os.Build.VERSION.SDK_INT >= 31 && !isUnknownValue(android.os.Build.SOC_MODEL)) {
            return android.os.Build.SOC_MANUFACTURER + " " + android.os.Build.SOC_MODEL;
        }
        String hardware = cpuInfoValue("Hardware");
        return hardware != null ? hardware : unknown();
    }

    private static boolean isUnknownValue(String value) {
        return value == null || value.isEmpty() || "unknown".equalsIgnoreCase(value);
    }

    private static int coreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** A number from a one-line sysfs file, or -1. */
    private static long readLong(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? -1L : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException | SecurityException e) {
            return -1L;
        }
    }

    private static String cpuFreqPath(int core, String file) {
        return "/sys/devices/system/cpu/cpu" + core + "/cpufreq/" + file;
    }

    /** Each core's frequency range in MHz as (min, max); cores that don't say are left out. */
    public static java.util.ArrayList<android.graphics.Point> getCpuFrequencies() {
        java.util.ArrayList<android.graphics.Point> list = new java.util.ArrayList<>();
        for (int core = 0; core < coreCount(); core++) {
            long min = readLong(cpuFreqPath(core, "cpuinfo_min_freq"));
            long max = readLong(cpuFreqPath(core, "cpuinfo_max_freq"));
            if (min > 0 && max > 0) {
                list.add(new android.graphics.Point((int) (min / 1000L), (int) (max / 1000L)));
            }
        }
        return list;
    }

    /** The lowest and highest core frequency in MHz; zeros when unreadable. */
    public static float[] getCpuFreqRange() {
        float[] range = new float[2];
        for (android.graphics.Point point : getCpuFrequencies()) {
            if (range[0] == 0f || point.x < range[0]) {
                range[0] = point.x;
            }
            if (point.y > range[1]) {
                range[1] = point.y;
            }
        }
        return range;
    }

    /** One row per core: "CPU n" and its current frequency (or "offline" / unknown). */
    public static java.util.ArrayList<cpuinfo.CpuCoreItem> getCpuCores() {
        java.util.ArrayList<cpuinfo.CpuCoreItem> cores = new java.util.ArrayList<>();
        for (int core = 0; core < coreCount(); core++) {
            long cur = readLong(cpuFreqPath(core, "scaling_cur_freq"));
            String value;
            if (cur > 0) {
                value = (cur / 1000L) + " MHz";
            } else if (new File("/sys/devices/system/cpu/cpu" + core + "/online").exists()
                    && readLong("/sys/devices/system/cpu/cpu" + core + "/online") == 0L) {
                value = "offline";
            } else {
                value = unknown();
            }
            cores.add(new cpuinfo.CpuCoreItem("CPU " + core, value));
        }
        return cores;
    }

    /** The GPU's current frequency in MHz (devfreq or Adreno kgsl), 0 when unreadable. */
    public static float getGpuCurrentFrequency() {
        String[] paths = {"/sys/class/devfreq/gpufreq/cur_freq", "/sys/class/kgsl/kgsl-3d0/gpuclk",
                "/sys/kernel/gpu/gpu_clock"};
        for (String path : paths) {
            long value = readLong(path);
            if (value > 0) {
                float mhz = value;
                // Hz, kHz or MHz, depending on the driver.
                while (mhz > 5000f) {
                    mhz /= 1000f;
                }
                return mhz;
            }
        }
        return 0f;
    }

    /** Same as getGpuCurrentFrequency(). */
    public static float getGpuFrequency() {
        return getGpuCurrentFrequency();
    }

    /** The battery current in mA (negative while discharging on most devices), 0 when unknown. */
    public static int getBatteryCurrent() {
        android.os.BatteryManager manager = (android.os.BatteryManager)
                DeviceInfoApp.appContext.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            return 0;
        }
        int current = manager.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        if (current == Integer.MIN_VALUE) {
            return 0;
        }
        // The property is in microamperes; some devices report milliamperes.
        return Math.abs(current) > 20000 ? current / 1000 : current;
    }

    /** The design capacity in mAh from the system's power profile; 0 when unknown. */
    public static double getBatteryCapacity() {
        try {
            Class<?> c = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = c.getConstructor(Context.class).newInstance(DeviceInfoApp.appContext);
            Object capacity = c.getMethod("getBatteryCapacity").invoke(profile);
            return capacity instanceof Double ? (Double) capacity : 0d;
        } catch (Throwable e) {
            return 0d;
        }
    }

    /** The battery status as text, from BatteryManager.BATTERY_STATUS_*. */
    public static String getStatusText(Context context, int status) {
        switch (status) {
            case android.os.BatteryManager.BATTERY_STATUS_CHARGING:
                return context.getString(R.string.battery_charging);
            case android.os.BatteryManager.BATTERY_STATUS_DISCHARGING:
                return context.getString(R.string.battery_discharging);
            case android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return context.getString(R.string.battery_not_charging);
            case android.os.BatteryManager.BATTERY_STATUS_FULL:
                return context.getString(R.string.battery_full);
            default:
                return context.getString(R.string.unknown);
        }
    }

    /** The device maker's logo; a generic phone icon, since no vendor artwork ships with the app. */
    public static int getVendorIcon() {
        return R.drawable.ic_vendor_generic;
    }

    /** Same as getVendorIcon(). */
    public static int getPhoneVendorIcon() {
        return getVendorIcon();
    }

    /** True for vendor logos drawn small in their artwork, which are shown enlarged. */
    public static boolean needsIconScale(int icon) {
        return false;
    }

    /** Same as needsIconScale(int). */
    public static boolean isLightVendorIcon(int icon) {
        return needsIconScale(icon);
    }

    /** File system and block device of the partition mounted at path, e.g. "ext4 /dev/block/dm-5". */
    public static String getShortInfo(String path) {
        for (String line : readFile("/proc/mounts").split("\n")) {
            String[] parts = line.split(" ");
            if (parts.length >= 3 && parts[1].equals(path)) {
                return parts[2] + " " + parts[0];
            }
        }
        return null;
    }

    // The CPU card (TaskRunnable kind 14).
    /** The ABIs this device runs, most preferred first, e.g. "arm64-v8a, armeabi-v7a, armeabi". */
    public static String getSupportedAbis() {
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        return abis == null || abis.length == 0 ? unknown() : android.text.TextUtils.join(", ", abis);
    }

    /** The first core's cpufreq governor, e.g. "schedutil". */
    public static String getCpuGovernor() {
        try (BufferedReader reader = new BufferedReader(new FileReader(cpuFreqPath(0, "scaling_governor")))) {
            String line = reader.readLine();
            return line == null || line.trim().isEmpty() ? unknown() : line.trim();
        } catch (IOException | SecurityException e) {
            return unknown();
        }
    }

    /** The app processes this app can see (ActivityManager), as rows of the running-apps list. */
    public static java.util.ArrayList<app.apps.ListItem> getAppItems() {
        java.util.ArrayList<app.apps.ListItem> items = new java.util.ArrayList<>();
        ActivityManager manager = (ActivityManager) DeviceInfoApp.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return items;
        }
        android.content.pm.PackageManager pm = DeviceInfoApp.appContext.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            CharSequence label = process.processName;
            if (process.pkgList != null && process.pkgList.length > 0) {
                try {
                    label = pm.getApplicationLabel(pm.getApplicationInfo(process.pkgList[0], 0));
                } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
                    // Keeps the process name.
                }
            }
            items.add(new app.apps.ListItem(0, 0, label, process.processName + " (pid " + process.pid + ")"));
        }
        // The row the list gives its native ad (AppListFragment sets the position when it asks for one).
        int adPosition = v4.AppConfig.instance.adPosition;
        if (adPosition >= 0 && !items.isEmpty() && v4.AppConfig.instance.adSettings.isEnabled()) {
            items.add(Math.min(adPosition, items.size()), new app.apps.FullWidthItem());
        }
        return items;
    }
}
