package a6;

import java.util.ArrayList;

/**
 * A row of the apps analysis list. type -1 is the extra header (owner: the AppsAnalyzeActivity
 * that holds the header view), 0 a section title, 1 a group of apps (owner and title: what the
 * apps share, e.g. "API 34 (Android 14)"; packages: the package names, total: the apps analysed).
 */
public final class AppListItem {
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_GROUP = 1;

    public final Object owner;
    public final int type;
    public CharSequence title;
    public final ArrayList<String> packages = new ArrayList<>();
    public int total;

    public AppListItem(Object owner, int type) {
        this.owner = owner;
        this.type = type;
        if (owner instanceof CharSequence) {
            this.title = (CharSequence) owner;
        }
    }
}
