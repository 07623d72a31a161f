/*
 * Spaces the items of a two-column preview grid, using the item count from the owner view's
 * adapter and a padding value resolved once from the content-padding theme attribute.
 */
package app.duplicate.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView;

public final class ScreenShotSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ScreenShotFloatingView view;
    public final int padding;

    public ScreenShotSpacingDecoration(ScreenShotFloatingView view) {
        this.view = view;
        this.padding = com.bumptech.glide.d_2.z( view.getContext(), R.attr.analyzer_content_padding);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position gives -1 and falls into the right-column and top-row
        // branches.
        final int position = parent.getChildAdapterPosition(view);
        // Even positions are the left column and odd positions the right. Outer edges get the full
        // padding and inner edges half, so the gap between the columns is also a full padding; for
        // example, padding 16 gives 16 and 8 on the left item, and 8 and 16 on the right.
        if (position % 2 == 0) {
            outRect.left = padding;
            outRect.right = padding / 2;
        } else {
            outRect.left = padding / 2;
            outRect.right = padding;
        }

        // The first two positions form the top row, and the last row gets the full bottom padding.
        if (position < 2) {
            outRect.top = padding;
            outRect.bottom = padding / 2;
        } else if (position / 2 == (this.view.adapter.getItemCount() - 1) / 2) {
            outRect.top = padding / 2;
            outRect.bottom = padding;
        } else {
            outRect.top = padding / 2;
            outRect.bottom = padding / 2;
        }
    }

}
