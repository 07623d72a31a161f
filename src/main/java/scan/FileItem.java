package scan;

import java.util.ArrayList;
import java.util.List;

import files.FileEntry;

/**
 * A row of the duplicate-files list: either a group (files with the same content: entries, their
 * sizes in lengths, and child rows in displayChildren) or one file of a group (entry, with index
 * its position in the group). A checked group means the whole group is to be deleted.
 */
public final class FileItem {
    /** Whether a group shows its files. */
    public static final class State {
        public boolean expanded;
    }

    public final State state = new State();
    /** A group's number in the list, or a file's position inside its group. */
    public int index;
    /** -1 for a group; for a file, its group's number. */
    public int groupId;
    /** A group's size text, made when first shown. */
    public CharSequence label;
    public final FileItem parent;
    private final FileEntry entry;
    public final List<FileEntry> entries;
    public final List<Long> lengths;
    public ArrayList<FileItem> displayChildren;
    private boolean checked;

    /** A group of duplicates. */
    public FileItem(int index, List<FileEntry> files) {
        this.index = index;
        this.groupId = -1;
        this.parent = null;
        this.entry = null;
        this.entries = new ArrayList<>(files);
        this.lengths = new ArrayList<>(files.size());
        for (FileEntry file : files) {
            lengths.add(file.size);
        }
    }

    /** One file of a group. */
    public FileItem(FileItem parent, int index, FileEntry entry) {
        this.index = index;
        this.groupId = parent.index;
        this.parent = parent;
        this.entry = entry;
        this.entries = null;
        this.lengths = null;
    }

    public boolean isGroup() {
        return entries != null;
    }

    public FileEntry getEntry() {
        return entry;
    }

    /** A group's total size; a file's size. */
    public long getSize() {
        if (!isGroup()) {
            return entry.size;
        }
        long total = 0;
        for (Long length : lengths) {
            total += length;
        }
        return total;
    }

    /** The number of file rows of a group. */
    public int getRowCount() {
        return isGroup() ? entries.size() : 0;
    }

    public boolean hasChildren() {
        return isGroup() && !entries.isEmpty();
    }

    public int getChildCount() {
        return getRowCount();
    }

    /**
     * A group's file rows (made on first use), as a copy: sorting it (smart select) leaves the rows
     * in the order of entries, which their index points into.
     */
    public List<FileItem> getChildren() {
        if (displayChildren == null) {
            displayChildren = new ArrayList<>(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                displayChildren.add(new FileItem(this, i, entries.get(i)));
            }
        }
        return new ArrayList<>(displayChildren);
    }

    /** After files left the group: the rows are numbered again and the size text is remade. */
    public void refresh() {
        label = null;
        if (displayChildren != null) {
            for (int i = 0; i < displayChildren.size(); i++) {
                displayChildren.get(i).index = i;
            }
        }
    }

    /** Whether every file of a group is checked. */
    public boolean allChildrenChecked() {
        for (FileItem child : getChildren()) {
            if (!child.checked) {
                return false;
            }
        }
        return true;
    }

    /** Marks a group checked or not without touching its files. */
    public void setGroupChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Checking a group checks (or unchecks) all its files too. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (isGroup()) {
            for (FileItem child : getChildren()) {
                child.checked = checked;
            }
        }
    }

    /** A file inside an app's private folder: deleting it may break that app. */
    public boolean hasWarning() {
        return entry != null && entry.getPath().contains("/Android/");
    }
}
