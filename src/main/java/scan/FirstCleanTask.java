package scan;

import android.content.pm.PackageManager;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.card.runnables.TaskRunnable;
import app.file.FileItem;
import app.file.FileSystemProvider;
import app.file.StorageConstants;
import items.CleanItem;
import task.BackgroundTaskRunner;

/**
 * The app-cache scanner: looks through Android/data for folders named after installed packages
 * and reports each non-empty cache folder. The folders are shared out to a few workers (card
 * TaskRunnable's default kind), which call {@link #onSizeFound(long, Object)} per cache found.
 */
public final class FirstCleanTask extends ScanTask {
    private static final int WORKERS = 4;

    @Override
    public List<CleanItem> scan() {
        ArrayList result = new ArrayList();
        FileItem dataDir = FileSystemProvider.fileSystem.resolve(StorageConstants.EXTERNAL_STORAGE_PATH + "/Android/data");
        ArrayList folders = dataDir.listChildren();
        if (folders == null || folders.isEmpty()) {
            postSize();
            return result;
        }
        PackageManager packageManager = DeviceInfoApp.instance.packageManager();
        AtomicInteger next = new AtomicInteger(folders.size() - 1);
        CountDownLatch latch = new CountDownLatch(folders.size());
        int workers = Math.min(WORKERS, folders.size());
        for (int i = 0; i < workers; i++) {
            new Thread(new TaskRunnable(next, folders, this, latch, packageManager, result, -1)).start();
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        postSize();
        synchronized (result) {
            return new ArrayList(result);
        }
    }

    /** A worker found a cache of this size: add it to the total and show the new total. */
    public void onSizeFound(long size, Object fileType) {
        synchronized (this) {
            count += size;
        }
        postSize();
    }

    private void postSize() {
        final SizeListener listener = callback;
        if (listener != null) {
            final long total = count;
            BackgroundTaskRunner.post(() -> listener.onSizeChanged(total, null));
        }
    }
}
