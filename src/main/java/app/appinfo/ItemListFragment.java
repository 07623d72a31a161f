/*
 * Keeps one RecyclerView per fragment instance. The first onCreateView inflates the subclass
 * layout and applies the current theme, then creates the adapter and decoration; later calls
 * return the same view. context is set in onAttach, which runs before onCreateView, so subclass
 * factories that read it get a valid value.
 */
package app.appinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.DialogTheme;
import app.theme.DialogUtils;
import v4.AppConfig;

/**
 * An app-info tab showing one themed RecyclerView, built once and reused. Subclasses give its
 * layout, adapter and item spacing, which read context (set in onAttach).
 */
public abstract class ItemListFragment extends Fragment {

    public RecyclerView.Adapter adapter;
    public Context context;
    public RecyclerView recyclerView;

    protected abstract int layoutId();

    public abstract RecyclerView.Adapter createAdapter();

    protected abstract RecyclerView.ItemDecoration createDecoration();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recyclerView == null) {
            // The root of the layout must itself be a RecyclerView, or this cast throws.
            recyclerView = (RecyclerView) inflater.inflate(layoutId(), container, false);
            DialogUtils.applyTheme(recyclerView, (DialogTheme) AppConfig.ThemeHolder.current);
            // adapter is stored before the decoration is made, because the spacing decorations
            // read fragment.adapter to find the last item.
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(createDecoration());
        }
        return recyclerView;
    }
}
