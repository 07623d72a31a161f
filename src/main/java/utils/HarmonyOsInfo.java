package utils;

/**
 * What a HarmonyOS device reports about its system. The shown version goes under three names
 * (version, displayVersion, versionName), as the callers read it.
 */
public final class HarmonyOsInfo {
    public String version;
    public String displayVersion;
    public String versionName;
    /** The HarmonyOS API level (hw_sc.build.os.apiversion), 0 when unknown. */
    public int apiLevel;
    /** The OpenHarmony base version, when the system reports one. */
    public String ohosVersion;
    public int buildVersion;
    public int featureVersion;
    public int majorVersion;
    public int seniorVersion;
    /** Release type, e.g. "Release" or "Beta". */
    public String releaseType;

    public HarmonyOsInfo(String version) {
        this.version = version;
        this.displayVersion = version;
        this.versionName = version;
    }
}
