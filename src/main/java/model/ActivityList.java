/*
 * Tab page for a package's activities. createFragment builds one ActivityListFragment on first
 * use, keeps it, and points it at this page; getName gives the tab title.
 */
package model;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import app.appinfo.ActivityListFragment;
import app.appinfo.TabPage;
import v4.AppConfig;

/**
 * Slot 2 of the loaded app details: the package's activities (ActivityItem), sorted by name.
 */
public final class ActivityList implements TabPage {

    public ArrayList items;
    public ActivityListFragment fragment;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new ActivityListFragment();
        }
        // Assigned on every call, so the fragment kept from an earlier call still refers to this
        // page.
        fragment.itemList = this;
        return fragment;
    }

    @Override
    public String getName() {
        // AppConfig.context must be set before the title is asked for.
        return AppConfig.context.getString(R.string.appi_activities);
    }
}
