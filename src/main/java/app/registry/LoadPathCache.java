/*
 * Keeps a map from a data, resource and transcode class triple to a Glide LoadPath. put locks on
 * the map before writing. A null path is stored as the shared emptyFactory, so the key is always
 * present with a non-null value after the call.
 */
package app.registry;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

public final class LoadPathCache {
    public static final LoadPath emptyFactory;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference lastResult = new AtomicReference();

    static {
        // A placeholder path over Object classes, with one DecodePath that has no decoders and a
        // UnitTranscoder.
        emptyFactory = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }

    public final void put(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath loadPath) {
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath == null ? emptyFactory : loadPath);
        }
    }
}
