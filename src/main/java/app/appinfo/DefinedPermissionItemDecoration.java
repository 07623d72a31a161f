package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

/**
 * Sets content padding at the sides and half of it above and below each item, so neighbours are
 * one full padding apart. The first item's top and the last item's bottom get a full padding, for
 * example 16 px giving 8 + 8 between items.
 */
public final class DefinedPermissionItemDecoration extends RecyclerView.ItemDecoration {

    public final int padding;
    public final DefinedPermissionsFragment fragment;

    public DefinedPermissionItemDecoration(DefinedPermissionsFragment fragment) {
        this.fragment = fragment;
        padding = d_2.z(fragment.context, R.attr.appi_content_padding);
    }

    /**
     * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
     * the number of pixels that the item view should be inset by, similar to padding or margin.
     * The default implementation sets the bounds of outRect to 0 and returns.
     * <p>
     * If this ItemDecoration does not affect the positioning of item views, it should set
     * all four fields of <code>outRect</code> (left, top, right, bottom) to zero
     * before returning.
     * <p>
     * If you need to access Adapter for additional data, you can call
     * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
     * View.
     *
     * @param outRect Rect to receive the output.
     * @param view    The child view to decorate
     * @param parent  RecyclerView this ItemDecoration is decorating
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = padding;
        outRect.right = padding;
        outRect.top = padding /2;
        outRect.bottom = padding /2;
        // A single item gets the full padding at both ends.
        if (position == 0) {
            outRect.top = padding;
        }
        if (position == fragment.adapter.getItemCount() - 1) {
            outRect.bottom = padding;
        }
    }
}
