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
import model.EmailCodeState;
import v4.AppConfig;

/**
 * Features tab: lists the features (uses-feature) of itemList, which EmailCodeState.createFragment
 * sets.
 */
public class PermissionListFragment extends Fragment {

    public EmailCodeState itemList;
    public FeatureAdapter adapter;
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
            recyclerView = (RecyclerView) inflater.inflate(R.layout.appi_appinfo_feature, container, false);
            DialogUtils.applyTheme(recyclerView, (DialogTheme) AppConfig.ThemeHolder.current);
            adapter = new FeatureAdapter(this);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new PermissionSpacingDecoration(this));
        }
        return recyclerView;
    }
}
