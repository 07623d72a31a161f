package scan;

import java.util.List;

import items.CleanItem;

/**
 * One junk scanner of the storage cleaner. scan() blocks and returns what it found; count is the
 * total size found so far, and callback hears it grow (on the main thread).
 */
public abstract class ScanTask {
    public SizeListener callback;
    public volatile long count;

    public abstract List<CleanItem> scan();
}
