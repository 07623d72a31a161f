/*
 * Maps the apps-tab spinner position to AppsFragment.filterMode and refreshes the list only when
 * the mode actually changes. With an active search it reruns filterApps on the current query;
 * otherwise it redraws the adapter and updates the count.
 */
package app.apps;

import android.view.View;
import android.widget.AdapterView;

/**
 * The apps tab's list choice (kind 0). The spinner reads All, User, System (R.array.app_filter);
 * AppsFragment.filterMode names them 2, 1 and 0.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    private static final int[] MODES = {2, 1, 0};

    public final int kind;
    public final AppsFragment fragment;

    public SpinnerListener(int kind, AppsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0, 1 and 2 map to 2, 1 and 0, so picking User (1) sets mode 1. Any position
        // outside the table falls back to 2 (All).
        int mode = position >= 0 && position < MODES.length ? MODES[position] : 2;
        // Selecting the mode already in effect does nothing, so no redundant filtering or redraw
        // happens.
        if (fragment.filterMode == mode) {
            return;
        }
        fragment.filterMode = mode;
        if (fragment.filtering && fragment.searchView != null) {
            fragment.filterApps(fragment.searchView.getQuery().toString());
        } else if (fragment.listAdapter != null) {
            fragment.listAdapter.notifyDataSetChanged();
            fragment.updateCount();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
