package sticky;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import listener.ClickListener;

/**
 * Keeps a header pinned over the top of a list: on every scroll it tells the callback which row
 * is at the top, and shows the header container while there is such a row.
 */
public final class StickyHeaderHelper extends RecyclerView.OnScrollListener {
    public ClickListener callback;
    public FrameLayout headerContainer;
    public View headerView;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update(recyclerView);
    }

    /** Finds the row under the list's top edge and hands it to the callback. */
    public void update(RecyclerView recyclerView) {
        if (callback == null) {
            return;
        }
        RecyclerView.ViewHolder top = null;
        int edge = recyclerView.getPaddingTop();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getBottom() > edge) {
                top = recyclerView.getChildViewHolder(child);
                break;
            }
        }
        callback.selectGroup(top);
        if (headerContainer != null) {
            headerContainer.setVisibility(top != null ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
