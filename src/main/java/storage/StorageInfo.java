package storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * The internal (data) storage in GB, for the widgets. update(), refresh() and load() read it
 * again; the free amount and the used percentage go under two names each, as the callers read
 * them.
 */
public final class StorageInfo {
    private static final double GB = 1024.0 * 1024.0 * 1024.0;

    public final Context context;
    public final String path;
    public double total;
    public double used;
    public double free;
    public double freeGb;
    public double freeSize;
    public double percent;
    public double usedPercent;

    public StorageInfo(Context context) {
        this.context = context;
        this.path = Environment.getDataDirectory().getAbsolutePath();
    }

    public void update() {
        try {
            StatFs stat = new StatFs(path);
            total = stat.getTotalBytes() / GB;
            free = stat.getAvailableBytes() / GB;
        } catch (IllegalArgumentException e) {
            total = 0;
            free = 0;
        }
        used = total - free;
        percent = total > 0 ? used / total * 100.0 : 0;
        freeGb = free;
        freeSize = free;
        usedPercent = percent;
    }

    public void refresh() {
        update();
    }

    public void load() {
        update();
    }
}
