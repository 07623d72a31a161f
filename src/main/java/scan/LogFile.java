/*
 * Matches plain files whose lower-cased name ends in .log or .xlog, and reports each with its own
 * length. Folders never match.
 */
package scan;

import android.content.pm.PackageManager;

import app.file.FileItem;
import items.CleanItem;
import scanner.BaseFilter;
import items.FileTypeItem;

/** Log files (.log, .xlog). */
public final class LogFile extends BaseFilter {
    @Override
    public CleanItem match(FileItem file, PackageManager packageManager) {
        if (!file.isFile()) {
            return null;
        }
        // lowerName lowers with the root locale, so a name like App.LOG matches too.
        String name = lowerName(file);
        if (name.endsWith(".log") || name.endsWith(".xlog")) {
            return new FileTypeItem(file, file.length(), FileTypeItem.TYPE_LOG);
        }
        return null;
    }
}
