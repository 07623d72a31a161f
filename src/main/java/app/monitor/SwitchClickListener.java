/*
 * Forwards a click on a row to its switch and flips its checked state. Mode 0 calls toggle(), and
 * other modes set the inverse of isChecked. Both paths go through setChecked, so any
 * checked-change listener on the switch fires.
 */
package app.monitor;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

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
                SwitchCompat switchCompat = (SwitchCompat) switchView;
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
            }
            case 0: {
                SwitchCompat switchCompat = (SwitchCompat) switchView;
                switchCompat.toggle();
            }
        }
    }
}
