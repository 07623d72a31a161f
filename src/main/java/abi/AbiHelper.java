package abi;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads which native-code ABIs a package ships (from the "lib/ABI/*.so" entries of its APK files)
 * and which of them the device runs it with.
 */
public final class AbiHelper {

    /** Frameworks and engines recognised by the files they put into an APK. */
    public static final List<ApkCheck> apkChecks = Arrays.<ApkCheck>asList(
            new ApkEntryCheck("Flutter", new String[]{"assets/flutter_assets/"}, new String[]{"libflutter.so"}),
            new ApkEntryCheck("React Native", new String[]{"assets/index.android.bundle"},
                    new String[]{"libreactnativejni.so", "libhermes.so"}),
            new ApkEntryCheck("Unity", new String[]{"assets/bin/Data/"}, new String[]{"libunity.so"}),
            new ApkEntryCheck("Xamarin", new String[]{"assemblies/"}, new String[]{"libmonodroid.so"}),
            new ApkEntryCheck("Cocos", new String[0], new String[]{"libcocos2dcpp.so", "libcocos2djs.so", "libcocos.so"}),
            new ApkEntryCheck("Unreal Engine", new String[0], new String[]{"libUE4.so", "libUnreal.so"}),
            new ApkEntryCheck("Kotlin", new String[]{"kotlin/"}, new String[0]));

    private AbiHelper() {
    }

    /** True when every bit of flag is set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static boolean is64Bit(String abi) {
        return abi.contains("64");
    }

    public static AbiResult detect(ApplicationInfo info, PackageManager pm) {
        AbiResult result = new AbiResult();
        List<String> apks = new ArrayList<>();
        if (!TextUtils.isEmpty(info.sourceDir)) {
            apks.add(info.sourceDir);
        }
        if (info.splitSourceDirs != null) {
            apks.addAll(Arrays.asList(info.splitSourceDirs));
        }

        // ABI -> number of libraries, in the order first seen
        Map<String, Integer> counts = new LinkedHashMap<>();
        boolean readAny = false;
        for (String apk : apks) {
            try (ZipFile zip = new ZipFile(new File(apk))) {
                readAny = true;
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (!name.startsWith("lib/") || !name.endsWith(".so")) continue;
                    String[] parts = name.split("/");
                    if (parts.length != 3) continue;
                    Integer count = counts.get(parts[1]);
                    counts.put(parts[1], count == null ? 1 : count + 1);
                }
            } catch (Exception ignored) {
            }
        }
        // Libraries that only exist extracted on disk (no APK entries) count for the ABI of the
        // native library folder.
        if (counts.isEmpty() && !TextUtils.isEmpty(info.nativeLibraryDir)) {
            File dir = new File(info.nativeLibraryDir);
            String[] files = dir.list();
            if (files != null && files.length > 0) {
                readAny = true;
                counts.put(abiOfInstructionSet(dir.getName()), files.length);
            }
        }
        if (!readAny) {
            result.bitness = -1;
            return result;
        }
        if (counts.isEmpty()) {
            result.bitness = 0;
            return result;
        }

        result.abis = TextUtils.join(", ", counts.keySet());
        StringBuilder detail = new StringBuilder();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (detail.length() > 0) detail.append('\n');
            detail.append(e.getKey()).append(": ").append(e.getValue());
        }
        result.abiDetail = detail.toString();

        // The native library folder names the instruction set the package was installed for.
        String primary = null;
        if (!TextUtils.isEmpty(info.nativeLibraryDir)) {
            String installed = abiOfInstructionSet(new File(info.nativeLibraryDir).getName());
            if (counts.containsKey(installed)) primary = installed;
        }
        if (primary == null) {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (counts.containsKey(abi)) {
                    primary = abi;
                    break;
                }
            }
        }
        if (primary == null) {
            // Nothing this device can run; report the package's first ABI.
            primary = counts.keySet().iterator().next();
        }
        result.primaryAbi = primary;
        result.bitness = is64Bit(primary) ? 1 : 2;
        for (String abi : Build.SUPPORTED_ABIS) {
            if (counts.containsKey(abi) && is64Bit(abi) != is64Bit(primary)) {
                result.secondaryAbi = abi;
                break;
            }
        }
        return result;
    }

    /** "arm64" -> "arm64-v8a", "arm" -> "armeabi-v7a"; x86 and x86_64 are named alike. */
    public static String abiOfInstructionSet(String set) {
        switch (set) {
            case "arm64":
                return "arm64-v8a";
            case "arm":
                return "armeabi-v7a";
            default:
                return set;
        }
    }
}
