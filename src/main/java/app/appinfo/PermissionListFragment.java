/*
 * Features tab: an ItemListFragment whose FeatureAdapter and PermissionSpacingDecoration read
 * itemList and context through this fragment. While itemList is unset the list shows no rows.
 */
package app.appinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import model.EmailCodeState;

/**
 * Features tab: lists the features (uses-feature) of itemList, which EmailCodeState.createFragment
 * sets.
 */
public class PermissionListFragment extends ItemListFragment {

    public EmailCodeState itemList;

    @Override
    protected int layoutId() {
        return R.layout.appi_appinfo_feature;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FeatureAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        return new PermissionSpacingDecoration(this);
    }
}
