package items;

import app.file.FileItem;
import files.FileEntry;

/**
 * A junk entry that is a file or folder on storage: cleaning deletes {@link #file}. When the entry
 * came from the storage analyzer, {@link #entry} is its node, which is zeroed after the delete.
 */
public abstract class FileCleanItem implements CleanItem {
    public final FileItem file;
    public FileEntry entry;
    public final long size;

    protected FileCleanItem(FileItem file, long size) {
        this.file = file;
        this.size = size;
    }

    @Override
    public CharSequence name() {
        return file.getName();
    }

    @Override
    public CharSequence description() {
        return file.getPath();
    }

    @Override
    public boolean isMarked() {
        return false;
    }

    @Override
    public String path() {
        return file.getPath();
    }

    @Override
    public long size() {
        return size;
    }
}
