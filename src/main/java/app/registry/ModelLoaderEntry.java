package app.registry;

import app.load.ModelLoader;

/**
 * Pairs a data and resource class with the loader registered for them.
 */
public final class ModelLoaderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ModelLoader decoder;

    public ModelLoaderEntry(Class dataClass, Class resourceClass, ModelLoader decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
