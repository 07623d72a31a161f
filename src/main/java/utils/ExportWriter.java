/*
 * Writes a plain-text device report into a caller's Writer, one call per subject, reading every
 * value live from the device at the moment of the call. Each public write method opens a bracketed
 * heading through section() and then emits "key: value" lines through line(). The values come from
 * Build, Android system services reached through the shared application context, DeviceInfoUtils,
 * BatteryInfo, stored preferences and NetworkFragment. No state is kept between calls, so the
 * caller chooses the order of sections, and any IOException from the writer passes straight up.
 */
package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.apps.NetworkFragment;
import app.common.AppPreferences;
import app.lanlato.KvItem;
import model.StorageInfo;

/**
 * Writes the device report (card UiUpdateTask kind 8) as plain text: a header, then one section
 * per subject with "key: value" lines, all read from the device at the time of writing.
 */
public final class ExportWriter {
    private ExportWriter() {
    }

    /**
     * The system services and package manager used below are all reached through this
     * application-wide context.
     */
    private static Context context() {
        return DeviceInfoApp.appContext;
    }

    private static void section(Writer w, String name) throws IOException {
        // The leading newline puts a blank line before each heading, so "CPU" becomes an empty
        // line followed by "[CPU]".
        w.write("\n[" + name + "]\n");
    }

    private static void line(Writer w, String key, Object value) throws IOException {
        // A null value prints as nothing after the colon, e.g. "Kernel: " rather than "Kernel:
        // null"; other objects print through string concatenation.
        w.write(key + ": " + (value == null ? "" : value) + "\n");
    }

    public static void writeHeader(Writer w, String title) throws IOException {
        w.write(title + "\n");
        // The timestamp uses the default locale's date-time format at the moment of writing.
        w.write(DateFormat.getDateTimeInstance().format(new Date()) + "\n");
    }

    public static void writeDeviceSection(Writer w) throws IOException {
        section(w, "Device");
        line(w, "Model", Build.MODEL);
        line(w, "Manufacturer", Build.MANUFACTURER);
        line(w, "Brand", Build.BRAND);
        line(w, "Device", Build.DEVICE);
        line(w, "Board", Build.BOARD);
        line(w, "Product", Build.PRODUCT);
        line(w, "Hardware", Build.HARDWARE);
    }

    public static void writeSystemSection(Writer w) throws IOException {
        section(w, "System");
        line(w, "Android", Build.VERSION.RELEASE);
        line(w, "API level", Build.VERSION.SDK_INT);
        line(w, "Security patch", Build.VERSION.SECURITY_PATCH);
        line(w, "Build", Build.DISPLAY);
        line(w, "Build ID", Build.ID);
        line(w, "Kernel", System.getProperty("os.version"));
        line(w, "Java VM", DeviceInfoUtils.getJvmName());
        line(w, "Uptime", DeviceInfoUtils.formatUptime(SystemClock.elapsedRealtime()));
        line(w, "Time zone", DeviceInfoUtils.getTimeZone());
        line(w, "Root", DeviceInfoUtils.isRooted());
    }

    public static void writeCpuSection(Writer w) throws IOException {
        section(w, "CPU");
        line(w, "SoC", DeviceInfoUtils.getCpuName());
        line(w, "Vendor", DeviceInfoUtils.getCpuVendor());
        line(w, "Cores", Runtime.getRuntime().availableProcessors());
        line(w, "ABIs", String.join(", ", Build.SUPPORTED_ABIS));
        // The array is read as two entries, index 0 the lowest frequency and index 1 the highest.
        float[] range = DeviceInfoUtils.getCpuFreqRange();
        // %.0f rounds to whole megahertz, e.g. 1804.8 prints as "1805 MHz"; Locale.US keeps the
        // digits the same on every device locale.
        line(w, "Frequency", String.format(Locale.US, "%.0f MHz - %.0f MHz", range[0], range[1]));
    }

    public static void writeGpuSection(Writer w) throws IOException {
        section(w, "GPU");
        // The GPU strings are read back from preferences rather than queried here; a missing key
        // gives an empty value, e.g. "Renderer: ".
        line(w, "Renderer", AppPreferences.preferences.getString("gpu_render", ""));
        line(w, "Vendor", AppPreferences.preferences.getString("gpu_vendor", ""));
        line(w, "Version", AppPreferences.preferences.getString("gpu_version", ""));
        line(w, "OpenGL ES", DeviceInfoUtils.getOpenGlVersion());
    }

    public static void writeMemorySection(Writer w) throws IOException {
        section(w, "Memory");
        // RAM and storage come from two different StorageInfo classes, and update() is called on
        // each before its used and total are read.
        StorageInfo ram = new StorageInfo(context());
        ram.update();
        line(w, "RAM", String.format(Locale.US, "%.0f MB used of %.0f MB", ram.used, ram.total));
        storage.StorageInfo storage = new storage.StorageInfo(context());
        storage.update();
        // Two decimals, e.g. 23.456 used of 128.0 prints "23.46 GB used of 128.00 GB".
        line(w, "Storage", String.format(Locale.US, "%.2f GB used of %.2f GB", storage.used, storage.total));
    }

    public static void writeBatterySection(Writer w) throws IOException {
        section(w, "Battery");
        line(w, "Level", BatteryInfo.getLevel() + "%");
        line(w, "Status", DeviceInfoUtils.getStatusText(context(), BatteryInfo.status));
        line(w, "Temperature", BatteryInfo.formatTemperature(BatteryInfo.temperature));
        line(w, "Voltage", BatteryInfo.voltage + " mV");
        line(w, "Technology", BatteryInfo.technology);
        double capacity = DeviceInfoUtils.getBatteryCapacity();
        // A capacity of zero or less leaves the value blank; 4000.0 prints as "4000.0 mAh".
        line(w, "Capacity", capacity > 0 ? capacity + " mAh" : "");
    }

    @SuppressWarnings("deprecation")
    public static void writeDisplaySection(Writer w) throws IOException {
        section(w, "Display");
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The real metrics and real size describe the whole display, without subtracting the
        // system bars.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        line(w, "Resolution", size.x + " x " + size.y);
        line(w, "Density", metrics.densityDpi + " dpi");
        // The refresh rate is rounded, e.g. 59.94 prints "60 Hz".
        line(w, "Refresh rate", String.format(Locale.US, "%.0f Hz", wm.getDefaultDisplay().getRefreshRate()));
    }

    public static void writeCameraSection(Writer w) throws IOException {
        section(w, "Camera");
        CameraManager manager = (CameraManager) context().getSystemService(Context.CAMERA_SERVICE);
        // Without a camera service the heading is still written, with no lines under it.
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // A null facing gives an empty value, and any facing other than front or back is
                // written as "external".
                String side = facing == null ? "" : facing == CameraCharacteristics.LENS_FACING_FRONT ? "front"
                        : facing == CameraCharacteristics.LENS_FACING_BACK ? "back" : "external";
                line(w, "Camera " + id, side);
            }
        } catch (Exception e) {
            // An exception ends the loop early; lines already written stay, followed by this one.
            line(w, "Cameras", "unavailable");
        }
    }

    public static void writeSensorSection(Writer w) throws IOException {
        section(w, "Sensors");
        SensorManager manager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return;
        }
        for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
            // Each sensor's name is the key and its vendor the value, so two sensors with the same
            // name give repeated keys.
            line(w, sensor.getName(), sensor.getVendor());
        }
    }

    public static void writeNetworkSection(Writer w) throws IOException {
        section(w, "Network");
        for (Object item : NetworkFragment.getInfoItems()) {
            // Items from getInfoItems are labelled "Wi-Fi", those from getStatusItems "Mobile",
            // and each is cast to KvItem.
            line(w, "Wi-Fi " + ((KvItem) item).key, ((KvItem) item).value);
        }
        for (Object item : NetworkFragment.getStatusItems()) {
            line(w, "Mobile " + ((KvItem) item).key, ((KvItem) item).value);
        }
    }

    public static void writeAppsSection(Writer w) throws IOException {
        section(w, "Apps");
        PackageManager pm = context().getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        int system = 0;
        for (ApplicationInfo app : apps) {
            // Only apps flagged FLAG_SYSTEM are counted, and user apps are the rest, e.g. 250
            // installed with 180 system gives 70 user apps.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                system++;
            }
        }
        line(w, "Installed", apps.size());
        line(w, "User apps", apps.size() - system);
        line(w, "System apps", system);
    }
}
