/*
 * Holds the views of the battery card layout, looked up once by id, so callers set the seven
 * readings through fields instead of searching the view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfp.R;

/** View binding of card_battery (written by hand). */
public final class CardBatteryBinding {
    public final View root;
    public final TextView level;
    public final TextView status;
    public final TextView health;
    public final TextView technology;
    public final TextView temperature;
    public final TextView voltage;
    public final TextView capacity;

    /**
     * Each field is the view with that id inside root, or null if the layout lacks it.
     */
    private CardBatteryBinding(View root) {
        this.root = root;
        level = root.findViewById(R.id.battery_level);
        status = root.findViewById(R.id.battery_status);
        health = root.findViewById(R.id.battery_health);
        technology = root.findViewById(R.id.battery_technology);
        temperature = root.findViewById(R.id.battery_temperature);
        voltage = root.findViewById(R.id.battery_voltage);
        capacity = root.findViewById(R.id.capacity);
    }

    /**
     * Inflates without attaching, so the returned root is the card itself, then adds it to parent
     * only when asked. parent must be non-null in that case.
     */
    public static CardBatteryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_battery, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CardBatteryBinding(view);
    }
}
