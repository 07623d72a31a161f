/*
 * Sets each receiver card's offsets from one spacing value. That value is worked out from the
 * theme attribute once, at construction, then applied to every item as it is laid out.
 */
package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

/**
 * Content padding at the sides and list ends, half of it between receiver cards.
 */
public final class ReceiverSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ReceiverFragment fragment;
    public final int spacing;

    public ReceiverSpacingDecoration(ReceiverFragment fragment) {
        this.fragment = fragment;
        // This is computed only once, so fragment.context must already be set (after onAttach)
        // when the decoration is built.
        spacing = d_2.z(fragment.context, R.attr.appi_content_padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
        if (pos == 0) {
            outRect.top = spacing;
        }
        // The last-item check reads fragment.adapter, which must be set by then. Example: spacing
        // 16 with 3 items gives tops 16, 8, 8 and bottoms 8, 8, 16, so neighbouring cards end up
        // 16 apart, the same as at the edges.
        if (pos == fragment.adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
