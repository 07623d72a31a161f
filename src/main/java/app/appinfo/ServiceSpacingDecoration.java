package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

/**
 * Adjacent items each contribute half padding, so every gap equals one full padding.
 */
public final class ServiceSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ServiceListFragment owner;
    public final int padding;

    public ServiceSpacingDecoration(ServiceListFragment owner) {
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
        // Integer division: with padding 16 each item gets 8 above and 8 below, and gaps are 16;
        // with padding 15 gaps shrink to 14.
        outRect.top = outRect.bottom = padding / 2;

        // A sole item (first and also last) gets full padding at both the top and the bottom.
        if (position == 0) outRect.top = padding;
        if (position == owner.adapter.getItemCount() - 1) outRect.bottom = padding;
    }
}
