package delete;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import files.FileEntry;
import task.BackgroundTaskRunner;

/**
 * Deletes the selected files of a card's list (off the main thread); each deleted file leaves the
 * list and its node's size goes to 0. Then the list is redrawn, the selection emptied and
 * onDone runs (on the main thread).
 */
public final class DeleteTask {
    public final List<FileEntry> list;
    public final Collection selected;
    public final RecyclerView.Adapter adapter;
    public final Runnable onDone;

    public DeleteTask(List<FileEntry> list, Collection selected, RecyclerView.Adapter adapter, Runnable onDone) {
        this.list = list;
        this.selected = selected;
        this.adapter = adapter;
        this.onDone = onDone;
    }

    public void start() {
        final ArrayList<FileEntry> chosen = new ArrayList<>();
        for (Object item : selected) {
            chosen.add((FileEntry) item);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundTaskRunner.runInBackground(() -> {
            final ArrayList<FileEntry> deleted = new ArrayList<>();
            for (FileEntry entry : chosen) {
                File file = new File(entry.getPath());
                if (!file.exists() || file.delete()) {
                    deleted.add(entry);
                }
            }
            main.post(() -> {
                for (FileEntry entry : deleted) {
                    list.remove(entry);
                    entry.setSize(0L, true);
                }
                selected.clear();
                adapter.notifyDataSetChanged();
                if (onDone != null) {
                    onDone.run();
                }
            });
        });
    }
}
