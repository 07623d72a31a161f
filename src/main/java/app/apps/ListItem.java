package app.apps;

/**
 * A row of AppListFragment: its kind (0 an app, 1 a full-width slot), an icon resource (0 for
 * none), a title and a summary.
 */
public class ListItem {
    public final int type;
    public final int icon;
    public final CharSequence title;
    public final CharSequence summary;

    public ListItem(int type, int icon, CharSequence title, CharSequence summary) {
        this.type = type;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
    }
}
