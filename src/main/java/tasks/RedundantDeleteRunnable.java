package tasks;

import android.os.Handler;
import android.os.Looper;

import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import files.FileEntry;
import redundant.RedundantResult;

/**
 * Deletes the redundant files an analysis found (kind 5: the redundant card's clean, on its own
 * thread): empty files, logs, temp files, then the empty folders. Deleted ones leave the result's
 * lists (on the main thread) and their nodes' sizes go to 0.
 */
public final class RedundantDeleteRunnable implements Runnable {
    public final int kind;
    public final RedundantFileFloatingView view;
    public final RedundantResult result;

    public RedundantDeleteRunnable(int kind, RedundantFileFloatingView view, RedundantResult result) {
        this.kind = kind;
        this.view = view;
        this.result = result;
    }

    @Override
    public void run() {
        final List<List<FileEntry>> lists = new ArrayList<>();
        lists.add(result.emptyFiles);
        lists.add(result.logFiles);
        lists.add(result.tmpFiles);
        lists.add(result.emptyFolders);
        final List<List<FileEntry>> deleted = new ArrayList<>();
        for (List<FileEntry> list : lists) {
            List<FileEntry> gone = new ArrayList<>();
            for (FileEntry entry : new ArrayList<>(list)) {
                File file = new File(entry.getPath());
                if (!file.exists() || file.delete()) {
                    gone.add(entry);
                }
            }
            deleted.add(gone);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < lists.size(); i++) {
                for (FileEntry entry : deleted.get(i)) {
                    lists.get(i).remove(entry);
                    entry.setSize(0L, true);
                }
            }
        });
    }
}
