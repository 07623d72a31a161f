/*
 * Tab listing the permissions a package defines: an ItemListFragment whose
 * DefinedPermissionAdapter and DefinedPermissionItemDecoration are built with this fragment, which
 * gives them access to tab and context.
 */
package app.appinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

/**
 * Lists the permissions that tab's package defines; DefinedPermissionsPage.createFragment sets tab.
 */
public class DefinedPermissionsFragment extends ItemListFragment {

    public DefinedPermissionsPage tab;

    @Override
    protected int layoutId() {
        return R.layout.appi_appinfo_defined_permission;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new DefinedPermissionAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        return new DefinedPermissionItemDecoration(this);
    }
}
