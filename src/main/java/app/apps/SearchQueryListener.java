/*
 * Passes both submitted and typed query text straight to AppsFragment.filterApps, so the list is
 * filtered on every change. Returning true in both methods marks the event as handled.
 */
package app.apps;

import androidx.appcompat.widget.SearchView;

/** Filters the apps list as the query changes. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final AppsFragment fragment;

    public SearchQueryListener(AppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.filterApps(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.filterApps(newText);
        return true;
    }
}
