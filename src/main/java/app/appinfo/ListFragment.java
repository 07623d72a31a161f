package app.appinfo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import app.theme.DialogTheme;
import app.theme.DialogUtils;
import v4.AppConfig;

/**
 * A fragment showing one RecyclerView. Subclasses make the adapter and take their data through
 * updateData, which may come before or after the view exists.
 */
public abstract class ListFragment<T> extends Fragment {

    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void updateData(T data);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.appi_appinfo_list, container, false);
            DialogUtils.applyTheme(recyclerView, (DialogTheme) AppConfig.ThemeHolder.current);
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            final int padding = d_2.z(requireContext(), R.attr.appi_content_padding);
            // Content padding at the sides and list ends, half of it between items.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    outRect.left = outRect.right = padding;
                    outRect.top = outRect.bottom = padding / 2;
                    if (pos == 0) {
                        outRect.top = padding;
                    } else if (pos == adapter.getItemCount() - 1) {
                        outRect.bottom = padding;
                    }
                }
            });
        }
        return recyclerView;
    }
}
