package app.appinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

/**
 * A list tab that takes its data through updateData, which may come before or after the view
 * exists. Subclasses make the adapter.
 */
public abstract class ListFragment<T> extends ItemListFragment {

    public abstract void updateData(T data);

    @Override
    protected int layoutId() {
        return R.layout.appi_appinfo_list;
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        final int padding = d_2.z(requireContext(), R.attr.appi_content_padding);
        // Content padding at the sides and list ends, half of it between items.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = outRect.right = padding;
                outRect.top = outRect.bottom = padding / 2;
                if (pos == 0) {
                    outRect.top = padding;
                }
                if (pos == adapter.getItemCount() - 1) {
                    outRect.bottom = padding;
                }
            }
        };
    }
}
