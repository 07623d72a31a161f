package model;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

/**
 * Used, total and free space of either the RAM (built with a Context; in MB) or one mounted
 * partition (built with its path; in GB). update() reads the values again.
 */
public final class StorageInfo {
    private static final double MB = 1024.0 * 1024.0;
    private static final double GB = MB * 1024.0;

    public final Context context;
    /** The partition's mount path; null for the RAM. */
    public final String path;
    public double total;
    public double used;
    public double free;
    /** Used share in percent. */
    public double percent;

    /** The RAM. */
    public StorageInfo(Context context) {
        this.context = context;
        this.path = null;
    }

    /** The partition mounted at path. */
    public StorageInfo(String path) {
        this.context = null;
        this.path = path;
    }

    public void update() {
        if (path == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (manager != null) {
                manager.getMemoryInfo(info);
            }
            total = info.totalMem / MB;
            free = info.availMem / MB;
        } else {
            try {
                StatFs stat = new StatFs(path);
                total = stat.getTotalBytes() / GB;
                free = stat.getAvailableBytes() / GB;
            } catch (IllegalArgumentException e) {
                total = 0;
                free = 0;
            }
        }
        used = total - free;
        percent = total > 0 ? used / total * 100.0 : 0;
    }
}
