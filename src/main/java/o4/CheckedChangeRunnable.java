package o4;

/** One line of /proc/mounts: what is mounted (device), where, with which file system type. */
public final class CheckedChangeRunnable {
    public final String device;
    public final String mountPoint;
    public final String type;
    public final String options;

    public CheckedChangeRunnable(String device, String mountPoint, String type, String options) {
        this.device = device;
        this.mountPoint = mountPoint;
        this.type = type;
        this.options = options;
    }
}
