package app.apps;

import androidx.fragment.app.Fragment;

/** A tab of the main screen. */
public abstract class BaseTabFragment extends Fragment {
    /** The tab's label in the main screen's tab strip. */
    public abstract String getTitle();
}
