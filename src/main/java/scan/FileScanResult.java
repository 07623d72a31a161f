package scan;

import java.util.ArrayList;
import java.util.List;

import files.FileEntry;

/**
 * The largest files of an analysis, biggest first: their nodes in entries and, at the same
 * positions, their paths in paths (a delete removes both at the same index).
 */
public final class FileScanResult {
    public final ArrayList<String> paths;
    public final ArrayList<FileEntry> entries;

    public FileScanResult(List<FileEntry> files) {
        this.entries = new ArrayList<>(files);
        this.paths = new ArrayList<>(files.size());
        for (FileEntry entry : files) {
            paths.add(entry.getPath());
        }
    }
}
