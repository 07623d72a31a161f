package app.apps;

import androidx.fragment.app.Fragment;

/** A tab of the main screen. */
public abstract class BaseTabFragment extends Fragment {
    /** The tab's label in the main screen's tab strip. */
    public abstract String getTitle();

    /** Closes an open search; true when there was one to close (back press). */
    public boolean closeSearch() {
        return false;
    }

    /** True while the fragment can't show anything: not added, no activity, or its view is gone. */
    public boolean isUnavailable() {
        return !isAdded() || getActivity() == null || getActivity().isFinishing() || getView() == null;
    }

    /** True once the fragment's view is destroyed (or not created yet). */
    public boolean isViewDestroyed() {
        return getView() == null;
    }

    /** True when the fragment is detached, not added, or its activity is gone or finishing. */
    public boolean isFragmentInvalid() {
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing();
    }
}
