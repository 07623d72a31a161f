/*
 * Reports a folder as a zero-size empty-folder entry only when it can be listed and has no
 * children. Files, and any other folder, give null.
 */
package scan;

import android.content.pm.PackageManager;

import java.util.ArrayList;

import app.file.FileItem;
import items.CleanItem;
import scanner.BaseFilter;
import items.FileTypeItem;

/** Folders with nothing in them. */
public final class EmptyFolder extends BaseFilter {
    @Override
    public CleanItem match(FileItem file, PackageManager packageManager) {
        if (!file.isDirectory2()) {
            return null;
        }
        ArrayList children = file.listChildren();
        // A null listing gives no entry, so only a folder that was actually read and found empty
        // counts.
        if (children != null && children.isEmpty()) {
            return new FileTypeItem(file, 0L, FileTypeItem.TYPE_EMPTY_FOLDER);
        }
        return null;
    }
}
