/*
 * Adds spacing around grid cells. Every cell gets half the content padding above and below;
 * first-column cells get it only on the right, last-column cells only on the left, and middle
 * cells on both sides.
 */
package app.card.runnables;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.card.CpuStatusCard;
import com.braronor.deviceinfp.R;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingItemDecoration(CpuStatusCard cpuStatusCard, int spanCount) {
        super();
        this.spanCount = spanCount;
        this.spacing = cpuStatusCard.getContext().getResources().getDimensionPixelSize(R.dimen.content_padding) / 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, and such views get no offsets from this decoration.
        if (childAdapterPosition == -1) {
            return;
        }
        // With span 3 and spacing 8, position 4 is column 1, so it gets left 8 and right 8.
        // Position 5 is column 2, the last, so it gets left 8 only. With span 1 every cell is
        // column 0 and gets right spacing only.
        int column = childAdapterPosition % this.spanCount;
        if (column != 0) {
            int lastColumn = this.spanCount;
            rect.left = this.spacing;
            if (column != lastColumn - 1) {
                rect.right = this.spacing;
            }
        } else {
            rect.right = this.spacing;
        }
        rect.top = this.spacing;
        rect.bottom = this.spacing;
    }
}
