package search;

import appinfo.AppInfo;

/** An app found by a search: where the query matched, and in what (1 the label, 2 the package). */
public final class SearchMatch {
    public final int start;
    public final int length;
    public final int matchType;
    public final AppInfo app;

    public SearchMatch(int start, int length, int matchType, AppInfo app) {
        this.start = start;
        this.length = length;
        this.matchType = matchType;
        this.app = app;
    }
}
