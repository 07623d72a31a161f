package redundant;

import java.util.Arrays;
import java.util.List;

import files.FileEntry;

/** Files and folders an analysis found to be of no use: empty files and folders, logs, temp files. */
public final class RedundantResult {
    public final List<FileEntry> emptyFiles;
    public final List<FileEntry> emptyFolders;
    public final List<FileEntry> logFiles;
    public final List<FileEntry> tmpFiles;

    public RedundantResult(List<FileEntry> emptyFiles, List<FileEntry> emptyFolders,
                           List<FileEntry> logFiles, List<FileEntry> tmpFiles) {
        this.emptyFiles = emptyFiles;
        this.emptyFolders = emptyFolders;
        this.logFiles = logFiles;
        this.tmpFiles = tmpFiles;
    }

    public int getTotalCount() {
        return emptyFiles.size() + emptyFolders.size() + logFiles.size() + tmpFiles.size();
    }

    /** The bytes that all the entries take. */
    public long getTotalSize() {
        long total = 0;
        for (List<FileEntry> list : Arrays.asList(emptyFiles, emptyFolders, logFiles, tmpFiles)) {
            for (FileEntry entry : list) {
                total += entry.size;
            }
        }
        return total;
    }
}
