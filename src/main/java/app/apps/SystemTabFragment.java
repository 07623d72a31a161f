/*
 * Supplies the System tab: its title comes from the system string resource, and its view is a
 * scroll view inflated from tab_system and tinted with the primary color.
 */
package app.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.theme.DialogUtils;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;
import app.common.AppPreferences;

public class SystemTabFragment extends BaseTabFragment {
    public View rootView;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.system);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and themed only once, and every later onCreateView returns that
        // same instance, so the color is read only at first creation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.tab_system, container, false);
            DialogUtils.applyTheme((ScrollView) this.rootView, AppPreferences.primaryColor());
        }

        return this.rootView;
    }
}
