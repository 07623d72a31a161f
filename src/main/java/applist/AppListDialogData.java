package applist;

import java.util.List;

/** What an app-list dialog shows: its title and the package names of its rows. */
public final class AppListDialogData {
    public final CharSequence title;
    public final List<String> items;

    public AppListDialogData(CharSequence title, List<String> items) {
        this.title = title;
        this.items = items;
    }
}
