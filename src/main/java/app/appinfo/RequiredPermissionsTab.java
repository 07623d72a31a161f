package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

/**
 * The fragment is created on the first request and then reused. packageName is the package whose
 * requested permissions these are.
 */
public final class RequiredPermissionsTab implements TabPage {

    public RequiredPermissionFragment fragment;
    public String packageName;
    public ArrayList items;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new RequiredPermissionFragment();
        }
        fragment.tab = this;
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_required_permissions);
    }
}
