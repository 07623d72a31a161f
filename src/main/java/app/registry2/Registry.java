package app.registry2;

/**
 * Marker shared by the small registries of this package; each holds its own fresh map or list.
 */
public interface Registry {
}
