package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a resource class with the encoder registered for it.
 */
public final class ResourceDecoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public ResourceDecoderEntry(Class resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
