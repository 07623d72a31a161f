/*
 * Process-wide static flag and counter, with one shared lock object.
 */
package app.certdata;

public abstract class SyncState {
    public static boolean enabled;
    public static int count;
    public static final Object lock = new Object();
}
