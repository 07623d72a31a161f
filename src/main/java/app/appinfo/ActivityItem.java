package app.appinfo;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

/**
 * One activity row: the ActivityInfo, its component for launching, and the row's expanded flag.
 * Ordered by class name, ignoring case.
 */
public final class ActivityItem implements Comparable {

    public final ActivityInfo info;
    public final ComponentName component;
    public boolean expanded;

    public ActivityItem(ActivityInfo info) {
        this.info = info;
        component = new ComponentName(info.packageName, info.name);
    }

    @Override
    public int compareTo(Object o) {
        ActivityItem that = (ActivityItem) o;
        if (that == null || info.name == null || that.info.name == null) {
            return 0;
        }
        return info.name.compareToIgnoreCase(that.info.name);
    }
}
