package compare;

import java.util.Comparator;

import app.appinfo.RequiredPermissionInfo;

/**
 * Comparator whose ordering is picked by mode. Mode 2 orders requested permissions by name,
 * ignoring case; a missing name sorts last.
 */
public final class ModeComparator implements Comparator {

    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (mode) {
            case 2:
            default: {
                String a = ((RequiredPermissionInfo) first).permission;
                String b = ((RequiredPermissionInfo) second).permission;
                if (a == null) return b == null ? 0 : 1;
                if (b == null) return -1;
                return a.compareToIgnoreCase(b);
            }
        }
    }
}
