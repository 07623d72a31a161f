package scan;

import android.content.pm.PackageManager;

import androidx.constraintlayout.motion.widget.a_2;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.file.FileItem;
import app.file.FileSystemProvider;
import app.file.StorageConstants;
import items.CleanItem;
import scanner.BaseFilter;
import task.BackgroundTaskRunner;

/**
 * The storage walk: goes through external storage (leaving out the apps' private Android folder)
 * and hands every file and folder to the filters (APK files, log files, temp files, empty
 * folders). A matched folder is not entered. Each filter's growing total goes to the callback
 * through motion a_2 kind 22 on the main thread.
 */
public final class SecondCleanTask extends ScanTask {
    public final BaseFilter[] filters = {new ApkFile(), new LogFile(), new TempFile(), new EmptyFolder()};

    @Override
    public List<CleanItem> scan() {
        ArrayList<CleanItem> result = new ArrayList<>();
        PackageManager packageManager = DeviceInfoApp.instance.packageManager();
        FileItem root = FileSystemProvider.fileSystem.resolve(StorageConstants.EXTERNAL_STORAGE_PATH);
        ArrayDeque<FileItem> pending = new ArrayDeque<>();
        ArrayList top = root.listChildren();
        if (top != null) {
            for (Object child : top) {
                FileItem file = (FileItem) child;
                if (!"Android".equals(file.getName())) {
                    pending.push(file);
                }
            }
        }
        while (!pending.isEmpty()) {
            FileItem file = pending.pop();
            boolean matched = false;
            for (BaseFilter filter : filters) {
                CleanItem item = filter.match(file, packageManager);
                if (item != null) {
                    result.add(item);
                    filter.size += item.size();
                    count += item.size();
                    post(filter);
                    matched = true;
                    break;
                }
            }
            if (!matched && file.isDirectory2()) {
                ArrayList children = file.listChildren();
                if (children != null) {
                    for (Object child : children) {
                        pending.push((FileItem) child);
                    }
                }
            }
        }
        // Every row ends with its final total, "0 B" included.
        for (BaseFilter filter : filters) {
            post(filter);
        }
        return result;
    }

    private void post(BaseFilter filter) {
        if (callback != null) {
            BackgroundTaskRunner.post(new a_2(22, callback, filter));
        }
    }
}
