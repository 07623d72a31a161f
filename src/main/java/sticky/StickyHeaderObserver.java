/*
 * Turns every adapter change notification into one call to the controller's bindHeader(), so the
 * pinned header is bound again from the list's current rows. The positions, counts and payloads
 * passed in are not read; any change, of any size, rebinds the whole header.
 */
package sticky;

import androidx.recyclerview.widget.RecyclerView;

import listener.ClickListener;

/** Rebinds the pinned header whenever the list's rows change (checks, expand, collapse). */
public final class StickyHeaderObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderHelper helper;
    public final ClickListener controller;

    /**
     * Neither argument is checked here; a null controller makes the first notification throw.
     */
    public StickyHeaderObserver(StickyHeaderHelper helper, ClickListener controller) {
        this.helper = helper;
        this.controller = controller;
    }

    @Override
    public void onChanged() {
        controller.bindHeader();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        controller.bindHeader();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // The payload form also rebinds in full, so a partial update such as a check-state change
        // still reaches the header.
        controller.bindHeader();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        controller.bindHeader();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        controller.bindHeader();
    }
}
