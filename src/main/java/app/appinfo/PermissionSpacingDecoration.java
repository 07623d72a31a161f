package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

/**
 * Adjacent items each add half padding, so the space between permission cards equals one full
 * padding.
 */
public final class PermissionSpacingDecoration extends RecyclerView.ItemDecoration {

    public final PermissionListFragment owner;
    public final int padding;

    public PermissionSpacingDecoration(PermissionListFragment owner) {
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
        // With padding 16, interior items get 8 above and 8 below; an odd padding such as 15 gives
        // 7 each and gaps of 14.
        outRect.top = outRect.bottom = padding / 2;

        // A list with one item gets full padding on both top and
        // bottom.
        if (position == 0) outRect.top = padding;
        if (position == owner.adapter.getItemCount() - 1) outRect.bottom = padding;
    }
}
