package app.file;

import com.bumptech.glide.c_2;

import coroutine.ActivityUtils;

/**
 * Always resolves to JavaFileAdapter; resolveFile just delegates to resolve.
 */
public final class JavaFileSystem extends ActivityUtils {
    @Override // coroutine.ActivityUtils
    public FileItem resolve(String str) {
        c_2.m(str, "path");
        return new JavaFileAdapter(str);
    }

    @Override // coroutine.ActivityUtils
    public FileItem resolveFile(String str) {
        c_2.m(str, "path");
        return resolve(str);
    }
}
