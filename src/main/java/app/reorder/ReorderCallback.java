/*
 * Drag-to-reorder callback for a RecyclerView: it allows up and down drags only, applies each move
 * to the caller's items list through adjacent swaps and reports it to the adapter, and shows the
 * item view pressed while it is selected.
 */
package app.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ReorderCallback extends ItemTouchHelper.Callback {

    public final List items;
    /**
     * Set true on the first move and never reset by this class.
     */
    public boolean moved;

    public ReorderCallback(ArrayList items) {
        this.items = items;
        moved = false;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so no swipe gesture reaches onSwiped.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                RecyclerView.ViewHolder target) {
        moved = true;
        final int fromPosition = source.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift the items in between by one: moving 1 to 4 swaps (1,2), (2,3) and
        // (3,4), leaving the old item 1 at 4 and the old items 2 to 4 at 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter attached the list still changes, but no view is notified.
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder source, int direction) {
        // no op
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState){
        if (viewHolder != null) {
            viewHolder.itemView.setPressed(true);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setPressed(false);
    }
}
