package applist;

import android.graphics.drawable.Drawable;

/** One row of an app-list dialog: the package, its label and its icon (null when not installed). */
public final class AppListEntry {
    public final String packageName;
    public final CharSequence label;
    public final Drawable icon;

    public AppListEntry(String packageName, CharSequence label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
