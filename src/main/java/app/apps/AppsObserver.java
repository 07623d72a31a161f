package app.apps;

/** Registers an apps tab with AppInfoRepository: the repository hands the loaded apps to fragment. */
public final class AppsObserver {
    public final AppsFragment fragment;

    public AppsObserver(AppsFragment fragment) {
        this.fragment = fragment;
    }
}
