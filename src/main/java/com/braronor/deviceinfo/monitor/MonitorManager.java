/*
 * Keeps one overlay window per monitor key. show builds the MonitorView for a key, adds its view
 * to the WindowManager at the position stored under key + "_x" / "_y", starts it, records it in
 * the monitors map and starts MonitorService. refresh then reapplies each monitor's refresh and
 * stores, per key, whether it is showing. The monitors map is the shared state, guarded by its own
 * lock, and the stored flags are what MonitorActivity reads to restore monitors.
 */
package com.braronor.deviceinfo.monitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.util.HashMap;

import app.common.AppPreferences;
import app.monitor.BatteryMonitor;
import app.monitor.CpuMonitor;
import app.monitor.FloatingDragListener;
import app.monitor.FpsMonitor;
import app.monitor.GpuMonitor;
import app.monitor.MonitorView;
import app.monitor.NetworkMonitor;
import app.monitor.SystemMonitor;

/**
 * Shows the floating monitors as overlay windows, one per key, while MonitorService keeps the
 * process in the foreground.
 */
public final class MonitorManager {
    public static final String KEY_CPU = "monitor_cpu";
    public static final String KEY_GPU = "monitor_gpu";
    public static final String KEY_FPS = "monitor_fps";
    public static final String KEY_BATTERY = "monitor_battery";
    public static final String KEY_RAM = "monitor_ram";
    public static final String KEY_SIGNAL = "monitor_signal";
    public static final String KEY_NETWORK = "monitor_network";
    /**
     * The order here fixes the order of MonitorActivity's switch and row arrays; each key is also
     * the preference name for its showing flag and the prefix of its position keys.
     */
    public static final String[] KEYS = {KEY_CPU, KEY_GPU, KEY_FPS, KEY_BATTERY, KEY_RAM, KEY_SIGNAL, KEY_NETWORK};

    public static final MonitorManager INSTANCE = new MonitorManager();
    public static final MonitorManager instance = INSTANCE;

    /**
     * Read once when the class is first used, so DeviceInfoApp.instance must be set before any
     * access to MonitorManager.
     */
    public final Context context = DeviceInfoApp.instance;
    public final WindowManager windowManager = (WindowManager) DeviceInfoApp.instance.getSystemService(Context.WINDOW_SERVICE);
    public final Point displaySize = new Point();
    /** Key to the monitor whose overlay is showing. */
    public final HashMap<String, MonitorView> monitors = new HashMap<>();

    private MonitorManager() {
    }

    /**
     * RAM and signal share SystemMonitor, told apart by mode 0 or 1; any other key throws
     * IllegalArgumentException.
     */
    public static MonitorView create(String key) {
        switch (key) {
            case KEY_CPU:
                return new CpuMonitor();
            case KEY_GPU:
                return new GpuMonitor();
            case KEY_FPS:
                return new FpsMonitor();
            case KEY_BATTERY:
                return new BatteryMonitor();
            case KEY_RAM:
                return new SystemMonitor(0);
            case KEY_SIGNAL:
                return new SystemMonitor(1);
            case KEY_NETWORK:
                return new NetworkMonitor();
            default:
                throw new IllegalArgumentException("Unknown monitor " + key);
        }
    }

    /** Shows the monitor of this key as an overlay at its saved position; needs the overlay permission. */
    public void show(String key) {
        synchronized (monitors) {
            // A key already showing returns here, so a second call for it does not add a second
            // window.
            if (monitors.containsKey(key)) {
                return;
            }
        }
        MonitorView monitor = create(key);
        monitor.build();
        View view = monitor.getView();
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older releases take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input stays with the app below; no layout limits lets the window
        // sit partly off screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        // With TOP | START gravity these are pixel offsets from the top-left; a monitor with no
        // stored position opens at 0, 200, and e.g. monitor_cpu reads monitor_cpu_x and
        // monitor_cpu_y.
        lp.x = AppPreferences.getInt(key + "_x", 0);
        lp.y = AppPreferences.getInt(key + "_y", 200);
        view.setOnTouchListener(new FloatingDragListener(this, lp, view, key));
        windowManager.addView(view, lp);
        monitor.refresh();
        monitor.start();
        synchronized (monitors) {
            monitors.put(key, monitor);
        }
        // Started on every show; the service calls startForeground in onStartCommand, which a
        // foreground-service start requires.
        ContextCompat.startForegroundService(context, new Intent(context, MonitorService.class));
        refresh();
    }

    /** Applies the text style to every showing monitor and remembers which are showing. */
    public void refresh() {
        synchronized (monitors) {
            for (MonitorView monitor : monitors.values()) {
                monitor.refresh();
            }
            for (String key : KEYS) {
                // Every key is written, true only while it is in the map, so after each refresh
                // the stored set matches the map.
                AppPreferences.putBoolean(key, monitors.containsKey(key));
            }
        }
    }

    public boolean isShowing(String key) {
        synchronized (monitors) {
            return monitors.containsKey(key);
        }
    }
}
