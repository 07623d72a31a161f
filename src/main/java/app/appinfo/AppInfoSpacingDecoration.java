/*
 * Spaces the cards of the activity list: full padding at the sides, half padding above and below
 * each card so that neighbours add up to one gap, and full padding above the first and below the
 * last item.
 */
package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

public final class AppInfoSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ActivityListFragment owner;

    /**
     * Resolved once at construction from the appi_content_padding attribute through d_2.z.
     */
    public final int padding;

    public AppInfoSpacingDecoration(ActivityListFragment owner) {
        this.owner = owner;
        padding = d_2.z(owner.context, R.attr.appi_content_padding);
    }

    @Override
    public final void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // Half padding between items, full padding at the list edges
        outRect.left = outRect.right = padding;
        // Integer division: a padding of 15 gives 7 above and below, so the gap between two cards
        // is 14.
        outRect.top = outRect.bottom = padding / 2;

        if (position == 0) {
            outRect.top = padding;
        }
        // Uses the adapter's count; a single item is both first and last and gets full padding on
        // both ends.
        if (position == owner.adapter.getItemCount() - 1) {
            outRect.bottom = padding;
        }
    }
}
