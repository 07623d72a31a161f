package app.registry;

import app.load.ResourceEncoder;

/**
 * Pairs a data class with the encoder registered for it.
 */
public final class TypeEncoderEntry {
    public final Class dataClass;
    public final ResourceEncoder encoder;

    public TypeEncoderEntry(Class paramClass, ResourceEncoder paramEncoder) {
        dataClass = paramClass;
        encoder = paramEncoder;
    }
}
