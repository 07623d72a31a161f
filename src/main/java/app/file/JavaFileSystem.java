/*
 * Resolver for the non-SAF setting: every path, relative or absolute, becomes a JavaFileAdapter
 * unchanged, and resolveFile is the same call.
 */
package app.file;

import coroutine.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class JavaFileSystem extends ActivityUtils {
    @Override // coroutine.ActivityUtils
    public FileItem resolve(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        return new JavaFileAdapter(str);
    }

    @Override // coroutine.ActivityUtils
    public FileItem resolveFile(String str) {
        Intrinsics.checkNotNullParameter(str, "path");
        return resolve(str);
    }
}
