package scanner;

import android.content.pm.PackageManager;

import app.file.FileItem;
import items.CleanItem;

/** One kind of junk that the storage walk looks for; size is the total found so far. */
public abstract class BaseFilter {
    public volatile long size;

    /** The junk entry for this file or folder, or null when it is not this kind of junk. */
    public abstract CleanItem match(FileItem file, PackageManager packageManager);

    protected static String lowerName(FileItem file) {
        String name = file.getName();
        return name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
    }

    /** Total size of the files under a folder (or the file's own length). */
    protected static long sizeOf(FileItem file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        java.util.ArrayList children = file.listChildren();
        if (children != null) {
            for (Object child : children) {
                total += sizeOf((FileItem) child);
            }
        }
        return total;
    }
}
