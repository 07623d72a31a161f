/*
 * Foreground service that posts one ongoing notification with RAM use, internal storage use,
 * battery level and battery temperature. start() launches it. Each start command posts the
 * notification via startForeground and restarts a loop in which run() rebuilds it with
 * buildNotification and reposts itself on the main-thread handler every REFRESH_MS, until
 * onDestroy removes it.
 */
package com.braronor.deviceinfo.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfp.R;

import app.common.UnitFormatter;

/**
 * The overview notification (setting "show_overview_notification"): RAM, storage and battery,
 * refreshed every few seconds while the service runs.
 */
public class NotificationService extends Service implements Runnable {
    public static final String TAG = "NotificationService";
    public static final String CHANNEL_ID = "overview";
    public static final int NOTIFICATION_ID = 1002;
    private static final long REFRESH_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, NotificationService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.overview_notification), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        // Clearing first keeps repeated start commands from running parallel loops; two starts
        // would otherwise refresh twice every 5 s.
        handler.removeCallbacks(this);
        handler.postDelayed(this, REFRESH_MS);
        // The system recreates the service after the process is killed, which posts the
        // notification and starts the loop again.
        return START_STICKY;
    }

    @Override
    public void run() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification());
        }
        // Reschedules itself, so the chain continues until onDestroy removes it.
        handler.postDelayed(this, REFRESH_MS);
    }

    /** The current RAM, storage and battery figures as the notification. */
    public Notification buildNotification() {
        int ramPercent = 0;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            if (info.totalMem > 0) {
                // Long arithmetic, truncated: 8,000,000,000 total and 3,000,000,000 available give
                // 5e9 * 100 / 8e9 = 62 (from 62.5); a zero total leaves 0.
                ramPercent = (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
            }
        }
        int storagePercent = 0;
        // StatFs throws IllegalArgumentException for a path it cannot read; the share then stays
        // 0.
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long total = stat.getTotalBytes();
            if (total > 0) {
                storagePercent = (int) ((total - stat.getAvailableBytes()) * 100 / total);
            }
        } catch (IllegalArgumentException ignored) {
        }
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery intent, or null, in which case level and temperature stay 0.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = 0;
        float temperature = 0;
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Rescaled to percent, e.g. level 45 of scale 50 gives 90; a scale of 0 or less is
            // treated as 100.
            level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
            // Battery temperature comes in tenths of a degree Celsius, so 312 becomes 31.2.
            temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }
        String text = getString(R.string.overview_notification_text, ramPercent, storagePercent, level,
                UnitFormatter.formatTemperature(temperature));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.device_overview))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Stops the refresh loop; without it the handler would keep calling run on a destroyed
        // service.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
