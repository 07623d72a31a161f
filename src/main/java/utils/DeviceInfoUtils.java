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
}
