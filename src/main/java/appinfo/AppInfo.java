package appinfo;

import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One installed app as the apps list shows it (built by app.ui.AppUtils.getAppInfo). Some fields
 * carry the names the list code reads them under: installTime holds the version code (shown in
 * brackets after the version name), dataDir the ABI bitness text ("64 bit"/"32 bit"/""), and
 * enabled, hidden and running whether the app is built with React Native, Flutter or Unity.
 */
public final class AppInfo {
    public final String packageName;
    public final String label;
    public final boolean isSystemApp;
    public final boolean isUserApp;
    public final long installTime;
    public final String versionName;
    public final String sourceDir;
    public final String dataDir;
    public final int targetSdk;
    public final int icon;
    public final boolean enabled;
    public final boolean hidden;
    public final boolean running;
    /** android.resource://package/icon, made on first use. */
    public final Lazy<Uri> iconUri;

    public AppInfo(String packageName, String label, boolean isSystemApp, long versionCode, String versionName,
                   String sourceDir, String abiBit, int targetSdk, int icon,
                   boolean reactNative, boolean flutter, boolean unity) {
        this.packageName = packageName;
        this.label = label;
        this.isSystemApp = isSystemApp;
        this.isUserApp = !isSystemApp;
        this.installTime = versionCode;
        this.versionName = versionName;
        this.sourceDir = sourceDir;
        this.dataDir = abiBit;
        this.targetSdk = targetSdk;
        this.icon = icon;
        this.enabled = reactNative;
        this.hidden = flutter;
        this.running = unity;
        this.iconUri = LazyKt.lazy(() -> icon == 0
                ? Uri.parse("android.resource://android/" + android.R.drawable.sym_def_app_icon)
                : Uri.parse("android.resource://" + packageName + "/" + icon));
    }
}
