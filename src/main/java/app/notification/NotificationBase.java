/*
 * Gives subclasses a NotificationManagerCompat on the application context and an AtomicInteger
 * that starts at a random value from 5678 to 18130.
 */
package app.notification;

import androidx.core.app.NotificationManagerCompat;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationBase {
    public final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(DeviceInfoApp.context);
    public final AtomicInteger requestCode = new AtomicInteger(new Random().nextInt(12453) + 5678);
}
