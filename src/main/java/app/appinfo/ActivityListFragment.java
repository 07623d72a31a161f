/*
 * Activities tab: an ItemListFragment whose ActivityAdapter and spacing decoration read itemList
 * and context through this fragment. Rows appear only once itemList holds items.
 */
package app.appinfo;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import model.ActivityList;

/**
 * Lists the activities of itemList, which ActivityList.createFragment sets.
 */
public class ActivityListFragment extends ItemListFragment {

    public ActivityList itemList;

    @Override
    protected int layoutId() {
        return R.layout.appi_appinfo_activity;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ActivityAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createDecoration() {
        return new AppInfoSpacingDecoration(this);
    }
}
