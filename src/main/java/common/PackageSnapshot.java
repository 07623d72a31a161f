package common;

/**
 * What an .apk file says about its app (label, package, version) and the version of the same
 * package installed on the device (both null when it is not installed).
 */
public final class PackageSnapshot {
    public final String label;
    public final String packageName;
    public final long versionCode;
    public final String versionName;
    public final Long installedVersionCode;
    public final String installedVersionName;

    public PackageSnapshot(String label, String packageName, long versionCode, String versionName,
                   Long installedVersionCode, String installedVersionName) {
        this.label = label;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installedVersionCode = installedVersionCode;
        this.installedVersionName = installedVersionName;
    }
}
