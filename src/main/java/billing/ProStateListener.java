package billing;

/** Told when the store's pro state changes. */
public interface ProStateListener {
    void updateProState(boolean proUser);
}
