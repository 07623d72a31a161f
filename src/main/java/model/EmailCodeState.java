/*
 * Tab page for a package's features. createFragment builds one PermissionListFragment on first
 * use, keeps it, and hands it this page; getName gives the tab title.
 */
package model;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import app.appinfo.PermissionListFragment;
import app.appinfo.TabPage;
import v4.AppConfig;

/**
 * Slot 7 of the loaded app details: the features the package uses (FeatureItem).
 */
public final class EmailCodeState implements TabPage {

    public ArrayList items;
    public PermissionListFragment fragment;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new PermissionListFragment();
        }
        // Assigned on every call, so the fragment kept from an earlier call still refers to this
        // page.
        fragment.itemList = this;
        return fragment;
    }

    @Override
    public String getName() {
        // AppConfig.context must be set before the title is asked for.
        return AppConfig.context.getString(R.string.appi_features);
    }
}
