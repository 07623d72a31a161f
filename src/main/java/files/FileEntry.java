package files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of the storage analyzer's file tree: a file or folder with its size (a folder's size is
 * the sum of its children) and last-modified time. Deleting a file through the analyzer zeroes
 * its node with {@link #setSize(long, boolean)}, which also takes the difference off every parent.
 */
public class FileEntry {
    public final FileEntry parent;
    public final String name;
    public final boolean directory;
    public long size;
    public long modifiedTime;
    public final List<FileEntry> children = new ArrayList<>();

    public FileEntry(FileEntry parent, String name, boolean directory, long size, long modifiedTime) {
        this.parent = parent;
        this.name = name;
        this.directory = directory;
        this.size = size;
        this.modifiedTime = modifiedTime;
    }

    /** The absolute path: the root node's name is its full path, the others add their name. */
    public String getPath() {
        if (parent == null) {
            return name;
        }
        String parentPath = parent.getPath();
        return parentPath.endsWith(File.separator) ? parentPath + name : parentPath + File.separator + name;
    }

    /** Key of this node's thumbnail in the thumbnail cache: its path. */
    public String cacheKey() {
        return getPath();
    }

    /**
     * Sets the size; with propagate, the parents' sizes change by the same difference, so a folder
     * keeps the sum of its children.
     */
    public void setSize(long newSize, boolean propagate) {
        long delta = newSize - size;
        size = newSize;
        if (propagate) {
            for (FileEntry p = parent; p != null; p = p.parent) {
                p.size += delta;
            }
        }
    }

    public File getFile() {
        return new File(getPath());
    }
}
