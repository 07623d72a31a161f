/*
 * Builds two fixed-size path lists when the class is first used. publicDirs holds the
 * external-storage public directory for six lowercase names, used exactly as written. imageDirs
 * reuses two of those entries. Because Arrays.asList is used, adding or removing entries throws
 * UnsupportedOperationException.
 */
package thumbnail;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public abstract class StoragePaths {
  public static final List publicDirs;
  public static final List imageDirs;

  static {
    // imageDirs reads indexes 1 and 2, so reordering this list changes which paths it holds.
    publicDirs = Arrays.asList(
        Environment.getExternalStoragePublicDirectory("android").getAbsolutePath(),
        Environment.getExternalStoragePublicDirectory("dcim").getAbsolutePath(),
        Environment.getExternalStoragePublicDirectory("pictures").getAbsolutePath(),
        Environment.getExternalStoragePublicDirectory("download").getAbsolutePath(),
        Environment.getExternalStoragePublicDirectory("downloads").getAbsolutePath(),
        Environment.getExternalStoragePublicDirectory("documents").getAbsolutePath()
    );
    // the dcim and pictures paths computed above
    imageDirs = Arrays.asList(
        publicDirs.get(1),
        publicDirs.get(2)
    );
  }
}
