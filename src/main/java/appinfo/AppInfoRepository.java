package appinfo;

import androidx.constraintlayout.helper.widget.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.apps.AppsObserver;
import kotlin.Lazy;
import kotlin.LazyKt;
import task.BackgroundTaskRunner;

/**
 * The installed apps, loaded off the main thread (TaskRunnable kind 12) and handed to every
 * registered observer (motion a_2 kinds 14 and 27). Packages flagged by a security check would be
 * in ignoredPackages / pendingUpdates (1 risky, 2 virus); nothing fills them in this build.
 */
public final class AppInfoRepository {
    public static final Lazy<AppInfoRepository> instance = LazyKt.lazy(AppInfoRepository::new);
    /** Package name to risk type (1/-1 risky, 2/-2 virus). */
    public static final Map<String, Integer> ignoredPackages = new HashMap<>();

    public final CopyOnWriteArrayList<AppsObserver> listeners = new CopyOnWriteArrayList<>();
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    /** Risk type to the packages found with it. */
    public final HashMap<Integer, Set<String>> pendingUpdates = new HashMap<>();
    public boolean loaded;

    private AppInfoRepository() {
    }

    public static AppInfoRepository getInstance() {
        return instance.getValue();
    }

    /** Loads (or reloads) the installed apps and notifies the observers. */
    public void start() {
        BackgroundTaskRunner.runInBackground(new TaskRunnable(12, this));
    }
}
