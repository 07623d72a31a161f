/*
 * Shows one identifier string on the device overview card in the given colour. Kind 0 fills the
 * GSF ID row and makes its container visible; every other kind fills the Android ID row.
 */
package app.card.runnables;

import android.widget.TextView;

import com.braronor.deviceinfo.card.DeviceOverviewOtherCard;
import com.braronor.deviceinfp.R;

public final class DeviceIdUpdater implements Runnable {
    public final int kind;
    public final DeviceOverviewOtherCard card;
    public final int color;
    public final String text;

    public DeviceIdUpdater(DeviceOverviewOtherCard card, int color, String text, int kind) {
        this.kind = kind;
        this.card = card;
        this.color = color;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        String text = this.text;
        int color = this.color;
        DeviceOverviewOtherCard card = this.card;
        switch (kind) {
            case 0: {
                // 0 is View.VISIBLE. The GSF container is revealed only here, so it keeps its
                // layout visibility until a kind 0 update runs.
                card.findViewById(R.id.gsf_id_container).setVisibility(0);
                TextView textView = (TextView) card.findViewById(R.id.gsf_id);
                textView.setTextColor(color);
                textView.setText(text);
                return;
            }
            default: {
                TextView textView = (TextView) card.findViewById(R.id.android_id);
                textView.setTextColor(color);
                textView.setText(text);
                return;
            }
        }
    }
}
