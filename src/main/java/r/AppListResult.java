package r;

import java.util.ArrayList;

import a6.AppListItem;

/**
 * One run of the apps analysis: the rows to show (section titles and groups of apps, in order)
 * and how many apps were analysed. type is the scope (AppsAnalyzeActivity.TYPE_*).
 */
public final class AppListResult {
    public final ArrayList<AppListItem> items = new ArrayList<>();
    public final int type;
    public int appCount;

    public AppListResult(int type) {
        this.type = type;
    }
}
