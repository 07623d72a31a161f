package items;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.braronor.deviceinfp.R;

import app.file.FileItem;

/**
 * An .apk file. minTime is the archive's version code (-1 when it can't be parsed), maxTime the
 * version code of the same package installed on the device (-1 when not installed): a broken APK,
 * or one whose app is installed at the same or a newer version, is checked for cleaning.
 */
public final class ApkItem extends FileCleanItem {
    public final long minTime;
    public final long maxTime;
    public final CharSequence label;
    public final String versionName;

    public ApkItem(FileItem file, PackageManager pm) {
        super(file, file.length());
        long archiveCode = -1L;
        long installedCode = -1L;
        CharSequence appLabel = null;
        String version = null;
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (archive != null) {
                archiveCode = PackageInfoCompat.getLongVersionCode(archive);
                version = archive.versionName;
                ApplicationInfo info = archive.applicationInfo;
                if (info != null) {
                    info.sourceDir = file.getPath();
                    info.publicSourceDir = file.getPath();
                    appLabel = info.loadLabel(pm);
                }
                try {
                    installedCode = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(archive.packageName, 0));
                } catch (PackageManager.NameNotFoundException notInstalled) {
                    installedCode = -1L;
                }
            }
        } catch (Exception ignored) {
            // An unreadable archive stays at -1 (broken).
        }
        this.minTime = archiveCode;
        this.maxTime = installedCode;
        this.label = appLabel;
        this.versionName = version;
    }

    @Override
    public CharSequence name() {
        return label != null && label.length() > 0 ? label : file.getName();
    }

    @Override
    public CharSequence description() {
        return versionName != null ? file.getName() + "  v" + versionName : file.getName();
    }

    @Override
    public Drawable icon(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (archive != null && archive.applicationInfo != null) {
                archive.applicationInfo.sourceDir = file.getPath();
                archive.applicationInfo.publicSourceDir = file.getPath();
                return archive.applicationInfo.loadIcon(pm);
            }
        } catch (Exception ignored) {
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_clean_apk);
    }

    @Override
    public CharSequence groupName() {
        return com.braronor.deviceinfo.DeviceInfoApp.instance.getString(R.string.clean_group_apk);
    }

    /** The "installed" label shows when the APK's app is on the device. */
    @Override
    public boolean hasExtraInfo() {
        return maxTime >= 0;
    }
}
