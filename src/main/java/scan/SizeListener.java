package scan;

/** Receives a scanner's running total; fileType is the filter that found it (null for app caches). */
public interface SizeListener {
    void onSizeChanged(long size, Object fileType);
}
