package items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.braronor.deviceinfp.R;

import app.file.FileItem;

/**
 * A junk file or folder found by name or shape. type picks the group: 0 log files, 1 temp files,
 * 2 empty folders, 3 thumbnail caches, 4 empty files. category is the filter that found it; a
 * category 3 (thumbnail cache) folder is emptied but its .nomedia kept.
 */
public final class FileTypeItem extends FileCleanItem {
    public static final int TYPE_LOG = 0;
    public static final int TYPE_TEMP = 1;
    public static final int TYPE_EMPTY_FOLDER = 2;
    public static final int TYPE_THUMBNAILS = 3;
    public static final int TYPE_EMPTY_FILE = 4;

    public final int type;
    public final int category;

    public FileTypeItem(FileItem file, long size, int type) {
        super(file, size);
        this.type = type;
        this.category = type;
    }

    @Override
    public Drawable icon(Context context) {
        int res;
        switch (type) {
            case TYPE_LOG: res = R.drawable.ic_clean_log_file; break;
            case TYPE_EMPTY_FOLDER: res = R.drawable.ic_clean_folder; break;
            case TYPE_THUMBNAILS: res = R.drawable.ic_clean_image; break;
            case TYPE_EMPTY_FILE: res = R.drawable.ic_clean_cache; break;
            default: res = R.drawable.ic_clean_file; break;
        }
        return ContextCompat.getDrawable(context, res);
    }

    @Override
    public CharSequence groupName() {
        int res;
        switch (type) {
            case TYPE_LOG: res = R.string.clean_group_log; break;
            case TYPE_EMPTY_FOLDER: res = R.string.clean_group_empty_folder; break;
            case TYPE_THUMBNAILS: res = R.string.clean_group_thumbnails; break;
            case TYPE_EMPTY_FILE: res = R.string.clean_group_empty_file; break;
            default: res = R.string.clean_group_temp; break;
        }
        return com.braronor.deviceinfo.DeviceInfoApp.instance.getString(res);
    }
}
