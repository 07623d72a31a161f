package config;

import android.content.Context;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.bumptech.glide.Glide;

import ads.tencent.AdTaskManager;
import android.widget.CheckBox;
import app.common.AppPreferences;
import app.theme.DialogTheme;
import host.AnalyzerHost;

/**
 * Settings the storage analyzer (the file-analyzer module) takes from the app: its context, the
 * image loader, and the small pool that decodes thumbnails when no image loader is set.
 */
public final class AppConfig {
    /** What the module runs with. */
    public static final class AppState {
        public final Context context;
        /** The image loader; when set, thumbnails are loaded through it. */
        public final Glide utils;

        AppState(Context context, Glide utils) {
            this.context = context;
            this.utils = utils;
        }
    }

    public static final AppState appState =
            new AppState(DeviceInfoApp.appContext, Glide.get(DeviceInfoApp.appContext));

    private static AdTaskManager taskManager;

    public static final AppConfig instance = new AppConfig(DeviceInfoApp.appContext);

    public final Context context;
    public final AnalyzerHost host;

    private AppConfig(Context context) {
        this.context = context;
        this.host = new AnalyzerHost(context);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** The colours and dialog style of the analyzer's screens. */
    public static DialogTheme theme() {
        return DialogTheme.DEFAULT;
    }

    /** Check boxes in the accent colour. */
    public void tintCheckBox(CheckBox checkBox) {
        checkBox.setButtonTintList(app.theme.DialogUtils.tintList(checkBox.getContext(), AppPreferences.accentColor()));
    }

    public int getAccentColor(Context context) {
        return AppPreferences.accentColor();
    }

    /** The two-thread pool (AdTaskManager kind 3) that decodes thumbnails. */
    public static synchronized AdTaskManager taskManager() {
        if (taskManager == null) {
            taskManager = new AdTaskManager(3);
        }
        return taskManager;
    }
}
