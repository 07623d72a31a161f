package loader;

/** A value produced by a background load (wrapped into a LoadResult by work.impl.utils.a_2). */
public interface LoadedValue {
}
