/*
 * Finds duplicates in two passes. Files are first bucketed by size, ignoring zero-byte ones.
 * Within each bucket of two or more, files are bucketed again by the MD5 of their content, and
 * each hash bucket of two or more becomes one FileItem. find() runs this on BackgroundTaskRunner
 * and posts the list to the main thread. There groups is set and each callback queued by observe()
 * is told once and then dropped.
 */
package scan;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import files.FileEntry;
import host.ResultCallback;
import task.BackgroundTaskRunner;

/**
 * The duplicate files of an analysis: files of the same size whose contents hash the same. The
 * hashing runs in the background after the session is delivered; observe() returns the groups
 * when they are ready, or null after remembering the callback to tell when they are.
 */
public final class DuplicateResult {
    /**
     * Volatile, so that observe() called off the main thread sees the list assigned in the posted
     * runnable.
     */
    public volatile ArrayList<FileItem> groups;
    private final List<ResultCallback> waiting = new ArrayList<>();
    /**
     * The main-looper handler makes the groups assignment and every onReady() call happen on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts finding the duplicates among the files. */
    void find(final List<FileEntry> files) {
        BackgroundTaskRunner.runInBackground(() -> {
            ArrayList<FileItem> found = group(files);
            mainHandler.post(() -> {
                groups = found;
                ArrayList<ResultCallback> callbacks;
                // Callbacks are copied under the lock and called outside it, so a callback that
                // calls observe() again only adds to waiting without disturbing this loop.
                synchronized (waiting) {
                    callbacks = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (ResultCallback callback : callbacks) {
                    callback.onReady();
                }
            });
        });
    }

    /** The groups if found already; otherwise null, and the callback hears when they are. */
    public ArrayList<FileItem> observe(ResultCallback callback) {
        if (groups != null) {
            return groups;
        }
        synchronized (waiting) {
            waiting.add(callback);
        }
        return null;
    }

    private static ArrayList<FileItem> group(List<FileEntry> files) {
        Map<Long, List<FileEntry>> bySize = new HashMap<>();
        for (FileEntry file : files) {
            // Zero-byte files are skipped, since all of them would otherwise hash alike and form
            // one group.
            if (file.size > 0) {
                List<FileEntry> same = bySize.get(file.size);
                if (same == null) {
                    same = new ArrayList<>();
                    bySize.put(file.size, same);
                }
                same.add(file);
            }
        }
        ArrayList<FileItem> groups = new ArrayList<>();
        for (List<FileEntry> sameSize : bySize.values()) {
            // A size held by only one file cannot have a duplicate, so its file is never opened or
            // hashed.
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, List<FileEntry>> byHash = new HashMap<>();
            for (FileEntry file : sameSize) {
                String hash = hash(file);
                // A file that cannot be read or hashed drops out of every group.
                if (hash == null) {
                    continue;
                }
                List<FileEntry> same = byHash.get(hash);
                if (same == null) {
                    same = new ArrayList<>();
                    byHash.put(hash, same);
                }
                same.add(file);
            }
            for (List<FileEntry> same : byHash.values()) {
                if (same.size() > 1) {
                    // The index given here is provisional; it is reassigned after the sort below.
                    groups.add(new FileItem(groups.size(), same));
                }
            }
        }
        // Biggest waste first.
        groups.sort((a, b) -> Long.compare(b.getSize(), a.getSize()));
        // Renumbering makes index equal position: groups built as 0 (10 bytes) and 1 (50 bytes)
        // become 0 (50) and 1 (10).
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).index = i;
        }
        return groups;
    }

    private static String hash(FileEntry file) {
        try (InputStream in = new FileInputStream(file.getPath())) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int read;
            // read() returns -1 at end of stream, which ends the loop; each chunk of up to 64 KiB
            // is added to the digest.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder text = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 yields a
                // 32-character map key.
                text.append(String.format("%02x", b));
            }
            return text.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
