package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

/**
 * The fragment is created on the first request and then reused. getName ignores the title field.
 */
public final class RequiredPermissionsTab implements TabPage {

    public RequiredPermissionFragment fragment;
    public String title;
    public ArrayList items;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new RequiredPermissionFragment();
        }
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.appContext.getString(R.string.appi_required_permissions);
    }
}
