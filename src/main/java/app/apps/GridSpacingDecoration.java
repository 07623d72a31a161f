/*
 * Splits spacing across the columns so every cell gets the same total horizontal inset, with a
 * full gap at both outer edges, above the first row and below every row.
 */
package app.apps;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid of spanCount columns, and around it. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        // Clamped to at least 1 so the modulo and the division below never see zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // For column c of n, left = s - c*s/n and right = (c+1)*s/n. With s 12 and n 3, the
        // columns get (12,4), (8,8) and (4,12), so each inner gap sums to 12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
