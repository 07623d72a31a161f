package cpuinfo;

/** One row of the per-core CPU grid: the core's name and its current reading. */
public final class CpuCoreItem {
    public final String name;
    public final String value;

    public CpuCoreItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
