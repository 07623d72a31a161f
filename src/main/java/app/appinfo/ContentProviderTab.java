/*
 * Supplies the content-provider tab: createFragment builds one ProviderFragment on the first call,
 * reuses it afterwards, and points it back at this tab so ProviderAdapter reads items here.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

public final class ContentProviderTab implements TabPage {

    public ProviderFragment fragment;
    public ArrayList items;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new ProviderFragment();
        }
        fragment.tab = this;
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_content_provider);
    }
}
