package app.file;

import android.os.Environment;

import com.bumptech.glide.c_2;

public abstract class StorageConstants {
    public static final String EXTERNAL_STORAGE_PATH;

    static {
        // Read once at class load; later changes to external storage are not picked up.
        String path = Environment.getExternalStorageDirectory().getPath();
        c_2.l(path, "getExternalStorageDirectory().path");
        EXTERNAL_STORAGE_PATH = path;
    }
}
