package coroutine;

import android.app.Activity;

import app.file.FileItem;

/**
 * R8 merged two things under this name: the file-system base that turns a path into an
 * {@link FileItem} (JavaFileSystem, DocumentFileSystem; the instance lives in
 * app.file.FileSystemProvider.fileSystem), and activity-state statics used by many screens.
 */
public abstract class ActivityUtils {

    /** The entry for a path: a plain file, or a document under a granted SAF tree. */
    public abstract FileItem resolve(String path);

    /** Same as {@link #resolve(String)}. */
    public abstract FileItem resolveFile(String path);

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Group 1 of the first match of regex in text, or null when nothing matches. */
    public static String findGroup(String text, String regex) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    // Storage tab.
    /** True when the context's configuration is in night mode. */
    public static boolean isNightMode(android.content.Context context) {
        int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /** True when there is no activity or it is finishing or already destroyed. */
    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True on a TV (leanback) device, where cards must take D-pad focus. */
    public static boolean isTv() {
        android.content.Context context = com.braronor.deviceinfo.DeviceInfoApp.appContext;
        android.app.UiModeManager uiModeManager = context == null ? null
                : (android.app.UiModeManager) context.getSystemService(android.content.Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
