/*
 * Services tab: an ItemListFragment whose ServiceAdapter and ServiceSpacingDecoration are built
 * with this fragment, so they read its itemList and context.
 */
package app.appinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

/**
 * Lists the services of itemList, which ServiceItemList.createFragment sets.
 */
public class ServiceListFragment extends ItemListFragment {

    public ServiceItemList itemList;

    @Override
    protected int layoutId() {
        return R.layout.appi_appinfo_service;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ServiceAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        return new ServiceSpacingDecoration(this);
    }
}
