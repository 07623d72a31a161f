/*
 * Adds padding around each card of a ProviderFragment list: full spacing on the left and right,
 * and half spacing above and below. Two neighbours are therefore separated by one full spacing;
 * for example, spacing 16 gives 8 below one item plus 8 above the next. The first item's top and
 * the last item's bottom get the full amount.
 */
package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

  public final ProviderFragment fragment;
  public final int spacing;

  public ItemSpacingDecoration(ProviderFragment fragment) {
    super();
    this.fragment = fragment;
    // Computed once at construction from the fragment's context.
    this.spacing = d_2.z(fragment.context, R.attr.appi_content_padding);
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                             @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    int pos = parent.getChildAdapterPosition(view);
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.top = spacing / 2;
    outRect.bottom = spacing / 2;
    // A single item gets full spacing at both ends.
    if (pos == 0) {
      outRect.top = spacing;
    }
    // Compared with the adapter's current count, so with 5 items position 4 gets the full bottom
    // gap.
    if (pos == fragment.adapter.getItemCount() - 1) {
      outRect.bottom = spacing;
    }
  }
}
