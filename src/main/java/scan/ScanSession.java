package scan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import analysis.ScanResultList;
import files.FileEntry;
import redundant.RedundantResult;

/**
 * The result of one storage analysis: the scanned tree and what the result cards show, worked out
 * from it: the largest files, the recently changed files, the redundant files (empty files and
 * folders, logs, temp files), the duplicates (found later, in the background) and screenshots.
 */
public final class ScanSession {
    /** Files of at least this size count as large. */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;
    public static final int MAX_LARGE_FILES = 100;
    /** Files changed within this time count as recent. */
    public static final long RECENT_TIME = 7L * 24 * 60 * 60 * 1000;
    public static final int MAX_RECENT_FILES = 100;

    public final FileEntry root;
    public final FileScanResult large;
    public final RecentResult recent;
    public final RedundantResult redundant;
    public final DuplicateResult duplicates;
    /** Screenshots. */
    public final ScanResultList result;

    public ScanSession(FileEntry root, FileScanResult large, RecentResult recent, RedundantResult redundant,
                       DuplicateResult duplicates, ScanResultList result) {
        this.root = root;
        this.large = large;
        this.recent = recent;
        this.redundant = redundant;
        this.duplicates = duplicates;
        this.result = result;
    }

    /** Works the results out from a scanned tree (off the main thread: duplicates keep going). */
    public static ScanSession build(FileEntry root) {
        List<FileEntry> allFiles = new ArrayList<>();
        List<FileEntry> large = new ArrayList<>();
        List<FileEntry> recent = new ArrayList<>();
        List<FileEntry> emptyFiles = new ArrayList<>();
        List<FileEntry> emptyFolders = new ArrayList<>();
        List<FileEntry> logFiles = new ArrayList<>();
        List<FileEntry> tmpFiles = new ArrayList<>();
        List<FileEntry> screenshots = new ArrayList<>();
        long recentSince = System.currentTimeMillis() - RECENT_TIME;

        ArrayDeque<FileEntry> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            FileEntry entry = pending.pop();
            if (entry.directory) {
                if (entry.children.isEmpty() && entry != root) {
                    emptyFolders.add(entry);
                }
                for (FileEntry child : entry.children) {
                    pending.push(child);
                }
                continue;
            }
            allFiles.add(entry);
            String name = entry.name.toLowerCase(Locale.ROOT);
            if (entry.size == 0) {
                // .nomedia markers are empty on purpose.
                if (!name.equals(".nomedia")) {
                    emptyFiles.add(entry);
                }
            } else if (name.endsWith(".log")) {
                logFiles.add(entry);
            } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                tmpFiles.add(entry);
            }
            if (entry.size >= LARGE_FILE_SIZE) {
                large.add(entry);
            }
            if (entry.modifiedTime >= recentSince) {
                recent.add(entry);
            }
            if (isScreenshot(entry)) {
                screenshots.add(entry);
            }
        }
        large.sort((a, b) -> Long.compare(b.size, a.size));
        if (large.size() > MAX_LARGE_FILES) {
            large = new ArrayList<>(large.subList(0, MAX_LARGE_FILES));
        }
        recent.sort((a, b) -> Long.compare(b.modifiedTime, a.modifiedTime));
        if (recent.size() > MAX_RECENT_FILES) {
            recent = new ArrayList<>(recent.subList(0, MAX_RECENT_FILES));
        }
        screenshots.sort((a, b) -> Long.compare(b.modifiedTime, a.modifiedTime));
        DuplicateResult duplicates = new DuplicateResult();
        ScanSession session = new ScanSession(root, new FileScanResult(large), new RecentResult(recent),
                new RedundantResult(emptyFiles, emptyFolders, logFiles, tmpFiles), duplicates,
                new ScanResultList(screenshots));
        duplicates.find(allFiles);
        return session;
    }

    /** An image in a Screenshots folder. */
    private static boolean isScreenshot(FileEntry entry) {
        FileEntry folder = entry.parent;
        if (folder == null || !folder.name.toLowerCase(Locale.ROOT).endsWith("screenshots")) {
            return false;
        }
        String name = entry.name.toLowerCase(Locale.ROOT);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp");
    }
}
