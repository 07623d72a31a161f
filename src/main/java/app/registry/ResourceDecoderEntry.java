package app.registry;

import app.load.ResourceDecoder;

/**
 * Pairs a resource class with the decoder registered for it.
 */
public final class ResourceDecoderEntry {
    public final Class resourceClass;
    public final ResourceDecoder encoder;

    public ResourceDecoderEntry(Class resourceClass, ResourceDecoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
