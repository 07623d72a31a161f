package o5;

import java.io.File;
import java.util.ArrayDeque;

import files.FileEntry;
import v5.ScanListener;

/**
 * One walk of a folder tree for the storage analyzer. lookup() makes the root node of a path;
 * start() reads every file and folder under it into FileEntry nodes (a folder's size is the sum
 * of what it holds) and then tells the listener. stopped ends the walk early.
 */
public final class ScanJob {
    public volatile boolean stopped;
    public int fileCount;
    public int folderCount;

    /** The root node of the path, or null when nothing is there. */
    public FileEntry lookup(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return new FileEntry(null, file.getAbsolutePath(), file.isDirectory(),
                file.isDirectory() ? 0L : file.length(), file.lastModified());
    }

    /** Reads the tree under root (on the calling thread), then reports it to the listener. */
    public void start(FileEntry root, ScanListener listener) {
        ArrayDeque<FileEntry> pending = new ArrayDeque<>();
        if (root.directory) {
            pending.push(root);
        } else {
            fileCount++;
        }
        while (!pending.isEmpty() && !stopped) {
            FileEntry folder = pending.pop();
            folderCount++;
            File[] children = new File(folder.getPath()).listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                boolean directory = child.isDirectory();
                long length = directory ? 0L : child.length();
                FileEntry node = new FileEntry(folder, child.getName(), directory, 0L, child.lastModified());
                folder.children.add(node);
                if (directory) {
                    pending.push(node);
                } else {
                    fileCount++;
                    node.setSize(length, true);
                }
            }
            listener.onProgress(fileCount);
        }
        if (!stopped) {
            listener.onFinished(root);
        }
    }
}
