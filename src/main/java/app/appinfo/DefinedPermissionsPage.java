/*
 * Tab page for defined permissions: it creates its DefinedPermissionsFragment on first request,
 * reuses it afterwards and links it back to this page each time.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;
import v4.AppConfig;

import java.util.ArrayList;

public final class DefinedPermissionsPage implements TabPage {

    public DefinedPermissionsFragment fragment;
    public ArrayList items;

    @Override
    public final Fragment createFragment() {
        DefinedPermissionsFragment frag = fragment;
        if (frag == null) {
            fragment = frag = new DefinedPermissionsFragment();
        }
        // The back-reference is set on every call, including when the cached fragment is returned.
        frag.tab = this;
        return frag;
    }

    @Override
    public final String getName() {
        return AppConfig.context.getString(R.string.appi_defined_permissions);
    }
}
