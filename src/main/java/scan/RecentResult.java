package scan;

import java.util.List;

import files.FileEntry;

/** Files changed in the last days before an analysis, newest first. */
public final class RecentResult {
    public final List<FileEntry> items;

    public RecentResult(List<FileEntry> items) {
        this.items = items;
    }
}
