/*
 * Hosts the content-provider list. The first onCreateView inflates the RecyclerView, themes it and
 * attaches a ProviderAdapter and an ItemSpacingDecoration, and later calls return that same view.
 * onAttach must run first because the adapter's inflater and the row dialogs use context. tab, set
 * by ContentProviderTab.createFragment, supplies the items, and while it is null the adapter
 * counts zero rows.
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

import com.braronor.deviceinfp.R;

import app.theme.DialogTheme;
import app.theme.DialogUtils;
import v4.AppConfig;

public class ProviderFragment extends Fragment {

    public ContentProviderTab tab;
    public ProviderAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the view means the adapter and decoration are attached once, and a later call
        // keeps the existing list.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.appi_appinfo_content_provider, container, false);
            DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
            DialogUtils.applyTheme(recyclerView, theme);

            adapter = new ProviderAdapter(this);
            recyclerView.setAdapter(adapter);

            RecyclerView.ItemDecoration decoration = new ItemSpacingDecoration(this);
            recyclerView.addItemDecoration(decoration);
        }
        return recyclerView;
    }
}
