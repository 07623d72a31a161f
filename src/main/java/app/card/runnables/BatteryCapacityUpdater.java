/*
 * Writes a battery capacity into the card's capacity view, showing the unknown string for values
 * that are not positive and otherwise the number followed by the mAh string resource.
 */
package app.card.runnables;

import android.widget.TextView;

import com.braronor.deviceinfo.card.BatteryCard;
import com.braronor.deviceinfp.R;

public final class BatteryCapacityUpdater implements Runnable {
    public final BatteryCard card;
    public final double capacity;

    public BatteryCapacityUpdater(BatteryCard batteryCard, double capacity) {
        this.card = batteryCard;
        this.capacity = capacity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Zero and negative capacities both count as unknown.
        if (this.capacity <= 0.0d) {
            this.card.binding.capacity.setText(R.string.unknown);
            return;
        }
        TextView textView = this.card.binding.capacity;
        // The double is appended as Java prints it, so 4000 shows as 4000.0 followed by the mah
        // string.
        textView.setText(this.capacity + this.card.getResources().getString(R.string.mah));
    }
}
