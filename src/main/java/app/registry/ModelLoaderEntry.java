package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Pairs a data and resource class with the decoder registered for them.
 */
public final class ModelLoaderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder decoder;

    public ModelLoaderEntry(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
