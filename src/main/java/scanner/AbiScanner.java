/*
 * Opens the base APK and each split APK as zip archives and walks their entries. It notes whether
 * any lib/…/.so exists, whether one lies under a 64-bit ABI folder, and whether library file names
 * point to React Native, Flutter or Unity. The abi code comes from how this walk ends.
 */
package scanner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the native libraries an app ships (lib/ABI/NAME.so in its APK and split APKs): whether
 * they are 64-bit, and whether the app is built with React Native, Flutter or Unity.
 */
public final class AbiScanner {
    private AbiScanner() {
    }

    public static AbiScanResult scan(ApplicationInfo info, PackageManager pm) {
        // With no APK path to read, the result is unreadable (-1) with every flag off.
        if (info == null || info.sourceDir == null) {
            return new AbiScanResult(-1, false, false, false);
        }
        List<String> apks = new ArrayList<>();
        apks.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                apks.add(split);
            }
        }
        boolean anyLib = false;
        boolean lib64 = false;
        boolean reactNative = false;
        boolean flutter = false;
        boolean unity = false;
        try {
            for (String apk : apks) {
                // try-with-resources closes each archive even when reading its entries throws.
                try (ZipFile zip = new ZipFile(apk)) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // Only entries under lib/ that end in .so count. Other files are skipped.
                        if (!name.startsWith("lib/") || !name.endsWith(".so")) {
                            continue;
                        }
                        anyLib = true;
                        if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")
                                || name.startsWith("lib/riscv64/")) {
                            lib64 = true;
                        }
                        // This keeps only the bare file name after the last slash, so
                        // lib/arm64-v8a/libflutter.so gives libflutter.so.
                        String file = name.substring(name.lastIndexOf('/') + 1);
                        // The flags are ORed across all entries and all APKs, so a single match
                        // anywhere sets them.
                        reactNative |= file.equals("libreactnativejni.so") || file.equals("libhermes.so");
                        flutter |= file.equals("libflutter.so");
                        unity |= file.equals("libunity.so");
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            // If any one APK fails to read, even a split, the findings from the others are dropped
            // and the result is -1.
            return new AbiScanResult(-1, false, false, false);
        }
        // A 64-bit library in any APK decides the code: libs under both armeabi-v7a and arm64-v8a
        // give 1, armeabi-v7a alone gives 2.
        int abi = !anyLib ? 0 : lib64 ? 1 : 2;
        return new AbiScanResult(abi, reactNative, flutter, unity);
    }
}
