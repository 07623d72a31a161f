/*
 * Hosts the required-permission list. The first onCreateView inflates and themes the RecyclerView,
 * then attaches a RequiredPermissionAdapter and a RequiredPermissionItemDecoration, and later
 * calls return the same view. onAttach must run first because the adapter and decoration read
 * context. tab, set by RequiredPermissionsTab.createFragment, supplies the items.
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

public class RequiredPermissionFragment extends Fragment {

    public RequiredPermissionsTab tab;
    public RequiredPermissionAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.appi_appinfo_required_permission, container, false);
            DialogTheme theme = (DialogTheme) AppConfig.ThemeHolder.current;
            DialogUtils.applyTheme(recyclerView, theme);
            // The adapter is assigned before the decoration is created because the decoration's
            // getItemOffsets reads fragment.adapter for the item count.
            adapter = new RequiredPermissionAdapter(this);
            recyclerView.setAdapter(adapter);
            RecyclerView.ItemDecoration decoration = new RequiredPermissionItemDecoration(this);
            recyclerView.addItemDecoration(decoration);
        }
        return recyclerView;
    }
}
