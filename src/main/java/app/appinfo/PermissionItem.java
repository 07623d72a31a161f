/*
 * Builds the display data for one PermissionInfo. The constructor copies the name and group,
 * splits the protection level into a base level and flags, and has FormatUtils turn these into
 * protectionText. Label, description and selected are left unset by the constructor.
 */
package app.appinfo;

import android.content.pm.PermissionInfo;
import android.os.Build;

import h5.FormatUtils;

public final class PermissionItem {

    public final String name;
    public final String group;
    public final String protectionText;

    public String label;
    public String description;
    public boolean selected;

    public PermissionItem(PermissionInfo info) {
        name = info.name;
        group = info.group;

        int protection;
        int protectionFlags;

        // Android P added getProtection and getProtectionFlags; the else branch produces the same
        // split on earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            protection = info.getProtection();
            protectionFlags = info.getProtectionFlags();
        } else {
            // Older releases pack the base level and the flags into protectionLevel
            protection = info.protectionLevel &
                    PermissionInfo.PROTECTION_MASK_BASE;
            protectionFlags = info.protectionLevel &
                    PermissionInfo.PROTECTION_MASK_FLAGS;
        }

        protectionText = FormatUtils.formatProtection(protection, 
            protectionFlags);
    }
}
