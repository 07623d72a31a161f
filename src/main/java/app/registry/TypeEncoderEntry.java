/*
 * Immutable pairing of a data class with the Glide Encoder registered for it.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class TypeEncoderEntry {
    public final Class dataClass;
    public final Encoder encoder;

    public TypeEncoderEntry(Class paramClass, Encoder paramEncoder) {
        dataClass = paramClass;
        encoder = paramEncoder;
    }
}
