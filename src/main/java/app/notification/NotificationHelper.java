/*
 * Single shared NotificationBase, created when this class first loads.
 */
package app.notification;

public final class NotificationHelper extends NotificationBase {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
}
