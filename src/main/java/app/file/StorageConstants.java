/*
 * Reads the external storage root path once, at class load. DocumentFileSystem uses it to build
 * its allowed root and to make relative paths absolute.
 */
package app.file;

import android.os.Environment;
import kotlin.jvm.internal.Intrinsics;

public abstract class StorageConstants {
    public static final String EXTERNAL_STORAGE_PATH;

    static {
        String path = Environment.getExternalStorageDirectory().getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getExternalStorageDirectory().path");
        EXTERNAL_STORAGE_PATH = path;
    }
}
