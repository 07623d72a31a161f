package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

/**
 * Slot 3 of the loaded app details: the package's services (ServiceItem), sorted by name.
 */
public final class ServiceItemList implements TabPage {

    public ArrayList items;
    public ServiceListFragment fragment;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new ServiceListFragment();
        }
        fragment.itemList = this;
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_services);
    }
}
