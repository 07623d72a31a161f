/*
 * Foreground service with no binding: onCreate creates its notification channel, and each start
 * command posts the ongoing floating-monitor notification through startForeground; tapping it
 * opens MonitorActivity.
 */
package com.braronor.deviceinfo.monitor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.braronor.deviceinfp.R;

/**
 * Keeps the app in the foreground while floating monitors are shown; stopped when the last one
 * is removed.
 */
public class MonitorService extends Service {
    public static final String TAG = "MonitorService";
    public static final String CHANNEL_ID = "floating_monitor";
    public static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26, and the channel must exist before
        // onStartCommand posts to it; low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.floating_monitor), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // FLAG_IMMUTABLE keeps the tap intent from being altered by whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MonitorActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.floating_monitor))
                .setContentText(getString(R.string.floating_monitor_running))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        // Repeated starts reuse NOTIFICATION_ID, so one notification is replaced rather than
        // stacked.
        startForeground(NOTIFICATION_ID, notification);
        // After the process is killed the system does not recreate the service on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
