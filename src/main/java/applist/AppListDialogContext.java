package applist;

import android.content.Context;

import java.util.List;

/** One shown app-list dialog: where it runs, the packages to list and the adapter of its list. */
public final class AppListDialogContext {
    public final Context context;
    public final List<String> items;
    public AppListAdapter adapter;

    public AppListDialogContext(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }
}
