/*
 * Chooses the process-wide resolver once, during class initialization, from FeatureFlags.useSaf.
 * Later changes to the flag are not seen.
 */
package app.file;

import app.listener.FeatureFlags;
import coroutine.ActivityUtils;

public abstract class FileSystemProvider {
    public static final ActivityUtils fileSystem;

    static {
        boolean z = FeatureFlags.useSaf;
        fileSystem = z ? new DocumentFileSystem() : new JavaFileSystem();
    }
}
