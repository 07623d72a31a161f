/*
 * Orders items in one of six ways chosen by kind. Map entries sort by integer value. Native
 * libraries sort by name ignoring case, or by iconRes descending. File entries sort by size, by
 * path length, or, for any other kind, with nulls last and cache and temp paths ahead of the rest.
 */
package app.card.runnables;

import files.FileEntry;
import app.appinfo.NativeLibInfo;

import java.util.Comparator;
import java.util.Map;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int order;
        switch (this.kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Both values are unboxed, so each entry must hold a non-null Integer.
                return Integer.compare((Integer) entry.getValue(), (Integer) entry2.getValue());
            }
            case 1: {
                NativeLibInfo nativeLibInfo = (NativeLibInfo) obj;
                NativeLibInfo nativeLibInfo2 = (NativeLibInfo) obj2;
                return nativeLibInfo.name.compareToIgnoreCase(nativeLibInfo2.name);
            }
            case 2: {
                NativeLibInfo nativeLibInfo = (NativeLibInfo) obj;
                NativeLibInfo nativeLibInfo2 = (NativeLibInfo) obj2;
                // Negating the comparison reverses the order, so larger iconRes values sort first.
                return -Integer.compare(nativeLibInfo.iconRes, nativeLibInfo2.iconRes);
            }
            case 3: {
                FileEntry entry = (FileEntry) obj;
                FileEntry other = (FileEntry) obj2;
                return Long.compare(entry.size, other.size);
            }
            case 4: {
                FileEntry entry = (FileEntry) obj;
                FileEntry other = (FileEntry) obj2;
                // This compares the length of the path string, not its depth, so /a/bc (5
                // characters) sorts before /a/b/cd (7 characters).
                return Integer.compare(entry.getFile().getPath().length(), other.getFile().getPath().length());
            }
            default: {
                FileEntry entry = (FileEntry) obj;
                FileEntry other = (FileEntry) obj2;
                // Cache entries come first, then temp entries, then the rest by size.
                if (entry != null || other != null) {
                    // A null entry sorts after any non-null one, and two nulls compare equal.
                    if (entry == null) {
                        order = 1;
                    } else {
                        if (other == null) {
                            return -1;
                        }
                        // Paths are lowercased and searched as substrings, so Cache, MyCache and
                        // cached all match.
                        String path = entry.getFile().getPath().toLowerCase();
                        String otherPath = other.getFile().getPath().toLowerCase();
                        if (!path.contains("cache")) {
                            if (otherPath.contains("cache")) {
                                return 1;
                            }
                            if (!path.contains("temp")) {
                                if (otherPath.contains("temp")) {
                                    return 1;
                                }
                                return Long.compare(entry.size, other.size);
                            }
                            // A temp path ties with another temp path and comes before a path with
                            // neither word.
                            return otherPath.contains("temp") ? 0 : -1;
                        }
                        // Two cache paths compare equal with no size tie-break. For example,
                        // /x/cache/a against /y/temp/b gives -1 because only the first contains
                        // cache.
                        return otherPath.contains("cache") ? 0 : -1;
                    }
                } else {
                    order = 0;
                }
                return order;
            }
        }
    }
}
