/*
 * Adds a 4dp gap above every row except the one at adapter position 0; the left, right and bottom
 * offsets stay 0.
 */
package ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space between the rows of a storage-analyzer card. */
public class FileRowDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounded to whole pixels; at density 2.75, 4 × 2.75 = 11 px.
        int space = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? 0 : space, 0, 0);
    }
}
