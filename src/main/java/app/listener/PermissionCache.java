package app.listener;

import androidx.collection.SimpleArrayMap;

/**
 * Permissions that exist only from a given API level, with that level. Reading it before a
 * permission request makes sure the table is loaded.
 */
public final class PermissionCache {
    public static final SimpleArrayMap<String, Integer> cache = new SimpleArrayMap<>(8);

    static {
        cache.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        cache.put("android.permission.READ_CALL_LOG", 16);
        cache.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        cache.put("android.permission.WRITE_CALL_LOG", 16);
        cache.put("android.permission.BODY_SENSORS", 20);
        cache.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        cache.put("android.permission.WRITE_SETTINGS", 23);
        cache.put("android.permission.POST_NOTIFICATIONS", 33);
    }

    private PermissionCache() {
    }

    /** True when the permission exists on this device's API level. */
    public static boolean isAvailable(String permission) {
        Integer minSdk = cache.get(permission);
        return minSdk == null || android.os.Build.VERSION.SDK_INT >= minSdk;
    }
}
