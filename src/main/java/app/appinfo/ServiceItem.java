package app.appinfo;

import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import h5.FormatUtils;

/**
 * Pairs a ServiceInfo with its label, the expanded flag, and booleans read from info.flags when
 * constructed.
 */
public final class ServiceItem implements Comparable {

    public final ServiceInfo info;
    public boolean expanded = false;

    public boolean zygoteFlag;
    public final boolean stopWithTask, isolated, quickSettingsTile, flagExtra;
    public final CharSequence label;

    public ServiceItem(@NonNull ServiceInfo info, CharSequence label) {
        this.info = info;
        // Bits tested in ServiceInfo.flags
        stopWithTask = FormatUtils.hasFlag(info.flags, 1);
        flagExtra = FormatUtils.hasFlag(info.flags, 1073741824);
        isolated = FormatUtils.hasFlag(info.flags, 2);
        // Before API 24 this bit is not read, so zygoteFlag stays false.
        if (Build.VERSION.SDK_INT >= 24) {
            zygoteFlag = FormatUtils.hasFlag(this.info.flags, 4);
        }
        // Matched by exact string against the service's required permission. A null permission
        // gives false.
        quickSettingsTile = "android.permission.BIND_QUICK_SETTINGS_TILE".equals(info.permission);
        this.label = label;
    }

    /**
     * Compares this object to the specified object to determine their relative
     * order.
     *
     * @param another the object to compare to this instance.
     * @return a negative integer if this instance is less than {@code another};
     * a positive integer if this instance is greater than
     * {@code another}; 0 if this instance has the same order as
     * {@code another}.
     * @throws ClassCastException if {@code another} cannot be converted into something
     *                            comparable to {@code this} instance.
     */
    @Override
    public int compareTo(Object another) {
        // Orders by class name, ignoring case. A null info gives 0, a null name throws, and other
        // types throw ClassCastException.
        ServiceItem item = (ServiceItem) another;
        if (info == null || item == null) {
            return 0;
        }
        if (info != null && item.info != null) {
            return info.name.compareToIgnoreCase(item.info.name);
        }
        return 0;
    }
}
