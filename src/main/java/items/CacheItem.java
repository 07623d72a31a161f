/*
 * Junk-cleaner entry for one app's cache folder: its size is handed in rather than measured, the
 * row shows the app's label and icon, and both path and description report cachePath instead of
 * the FileItem's own path.
 */
package items;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import com.braronor.deviceinfp.R;

import app.file.FileItem;

/** The cache folder of one installed app (Android/data/&lt;package&gt;/cache). */
public final class CacheItem extends FileCleanItem {
    public final String cachePath;
    public final ApplicationInfo applicationInfo;
    public final CharSequence label;

    public CacheItem(String cachePath, ApplicationInfo applicationInfo, CharSequence label, long size, FileItem cacheDir) {
        super(cacheDir, size);
        this.cachePath = cachePath;
        this.applicationInfo = applicationInfo;
        this.label = label;
    }

    @Override
    public CharSequence name() {
        // A null label falls back to the package name.
        return label != null ? label : applicationInfo.packageName;
    }

    @Override
    public CharSequence description() {
        return cachePath;
    }

    @Override
    public Drawable icon(Context context) {
        // The icon is loaded from the package manager on every call; nothing here keeps it.
        return applicationInfo.loadIcon(context.getPackageManager());
    }

    @Override
    public CharSequence groupName() {
        return com.braronor.deviceinfo.DeviceInfoApp.instance.getString(R.string.clean_group_app_cache);
    }

    @Override
    public String path() {
        return cachePath;
    }
}
