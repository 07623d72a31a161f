package floating;

import java.util.Comparator;
import java.util.Locale;

import files.FileEntry;
import scan.FileItem;

/**
 * Orders the files of a duplicate group so that the one to keep comes last (smart select checks
 * all the others). Kind 0 smart: copies in cache, temp or app folders and "(1)"/"copy" names
 * first, then older before newer; 1 keep the newest; 2 keep the oldest; 3 keep the longest path;
 * 4 keep the shortest path.
 */
public final class SmartSelectComparator implements Comparator<FileItem> {
    public static final int SMART = 0;
    public static final int KEEP_NEWEST = 1;
    public static final int KEEP_OLDEST = 2;
    public static final int KEEP_LONGEST_PATH = 3;
    public static final int KEEP_SHORTEST_PATH = 4;

    public final int kind;

    public SmartSelectComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        FileEntry x = a.getEntry();
        FileEntry y = b.getEntry();
        switch (kind) {
            case KEEP_NEWEST:
                return Long.compare(x.modifiedTime, y.modifiedTime);
            case KEEP_OLDEST:
                return Long.compare(y.modifiedTime, x.modifiedTime);
            case KEEP_LONGEST_PATH:
                return Integer.compare(x.getPath().length(), y.getPath().length());
            case KEEP_SHORTEST_PATH:
                return Integer.compare(y.getPath().length(), x.getPath().length());
            default: {
                int order = Integer.compare(junkRank(y), junkRank(x));
                return order != 0 ? order : Long.compare(x.modifiedTime, y.modifiedTime);
            }
        }
    }

    /** How likely a copy is the spare one: higher sorts first. */
    private static int junkRank(FileEntry entry) {
        String path = entry.getPath().toLowerCase(Locale.ROOT);
        String name = entry.name.toLowerCase(Locale.ROOT);
        int rank = 0;
        if (path.contains("/cache") || path.contains("/temp") || path.contains("/tmp")) rank += 2;
        if (path.contains("/android/")) rank += 1;
        if (name.contains("(1)") || name.contains(" copy") || name.contains("_copy") || name.contains("副本")) rank += 1;
        return rank;
    }
}
