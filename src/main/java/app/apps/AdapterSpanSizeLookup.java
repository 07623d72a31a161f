/*
 * Sizes grid cells from AppListFragment's items: a FullWidthItem takes a whole row and every other
 * entry takes one span.
 */
package app.apps;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AppListFragment owner;
    public final GridLayoutManager layoutManager;

    public AdapterSpanSizeLookup(AppListFragment owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // Example: with a span count of 3, a FullWidthItem returns 3 and anything else returns 1.
        // position must be a valid index into items.
        return this.owner.items.get(position) instanceof FullWidthItem ? this.layoutManager.getSpanCount() : 1;
    }
}
