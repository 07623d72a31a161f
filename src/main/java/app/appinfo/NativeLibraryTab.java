/*
 * Supplies the native-library tab: createFragment builds one NativeLibFragment on first use, then
 * reuses it, handing this tab to updateData on every call. getName reads the title from resources.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import v4.AppConfig;

public final class NativeLibraryTab implements TabPage {

    public ArrayList providers;
    public NativeLibFragment fragment;

    @Override
    public Fragment createFragment() {
        if (fragment == null) {
            fragment = new NativeLibFragment();
        }
        fragment.updateData(this);
        return fragment;
    }

    @Override
    public String getName() {
        return AppConfig.context.getString(R.string.appi_native_lib);
    }
}
