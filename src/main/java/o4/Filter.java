package o4;

import java.io.File;
import java.io.FileFilter;

/**
 * The vendor SELinux files that name the platform policy version they were built against: the
 * readable CIL files (e.g. plat_pub_versioned.cil, vendor_sepolicy.cil).
 */
public final class Filter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.canRead() && file.getName().endsWith(".cil");
    }
}
