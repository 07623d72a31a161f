/*
 * Cleaner filter that matches a regular file whose name, as returned by lowerName(file), ends with
 * ".apk" and wraps it in an ApkItem; anything else gives null.
 */
package scan;

import android.content.pm.PackageManager;

import app.file.FileItem;
import items.ApkItem;
import items.CleanItem;
import scanner.BaseFilter;

/** Package files (.apk) left on storage. */
public final class ApkFile extends BaseFilter {
    @Override
    public CleanItem match(FileItem file, PackageManager packageManager) {
        if (file.isFile() && lowerName(file).endsWith(".apk")) {
            return new ApkItem(file, packageManager);
        }
        return null;
    }
}
