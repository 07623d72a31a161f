/*
 * Matches .tmp and .temp files by their length, and .thumbnails folders by the summed size of the
 * files beneath them.
 */
package scan;

import android.content.pm.PackageManager;

import app.file.FileItem;
import items.CleanItem;
import scanner.BaseFilter;
import items.FileTypeItem;

/** Temporary files (.tmp, .temp) and thumbnail caches (.thumbnails folders, emptied but kept). */
public final class TempFile extends BaseFilter {
    @Override
    public CleanItem match(FileItem file, PackageManager packageManager) {
        String name = lowerName(file);
        // A file never reaches the folder check: a file that is not a temp file returns null here.
        if (file.isFile()) {
            if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                return new FileTypeItem(file, file.length(), FileTypeItem.TYPE_TEMP);
            }
            return null;
        }
        if (file.isDirectory2() && name.equals(".thumbnails")) {
            long size = sizeOf(file);
            // A thumbnails folder whose files add up to zero, for example one holding only empty
            // subfolders, gives no entry.
            if (size > 0) {
                return new FileTypeItem(file, size, FileTypeItem.TYPE_THUMBNAILS);
            }
        }
        return null;
    }
}
