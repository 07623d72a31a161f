package loader;

/** The outcome of a background load: the loaded value. */
public final class LoadResult {
    public final LoadedValue value;

    public LoadResult(LoadedValue value) {
        this.value = value;
    }
}
