package app.monitor;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.braronor.deviceinfo.monitor.MonitorActivity;
import com.braronor.deviceinfo.view.SettingsItemView;

/**
 * Inverts the given switch on click, in both modes.
 */
public final class SwitchClickListener implements View.OnClickListener {

    public final SwitchCompat switchView;
    public final int mode;

    public SwitchClickListener(SwitchCompat switchView2, int mode) {
        this.mode = mode;
        this.switchView = switchView2;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        switch (mode) {
            default: {
                int flag = SettingsItemView.INIT_FLAG;
                SwitchCompat switchCompat = (SwitchCompat) switchView;
                switchCompat.setChecked(!switchCompat.isChecked());
                // Without this return, the default branch falls into case 0 and flips the switch
                // back.
                return;
            }
            case 0: {
                int flag = MonitorActivity.INIT_FLAG;
                SwitchCompat switchCompat = (SwitchCompat) switchView;
                switchCompat.toggle();
            }
        }
    }
}
