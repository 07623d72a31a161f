/*
 * Binds a list of Sensor objects to RecyclerView rows. Each row inflates item_sensor, and binding
 * sets the name in the card colour plus a five-line detail text whose labels come from the tab's
 * strings. The item count is the list's current size, read on each call.
 */
package app.apps;

import android.hardware.Sensor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import java.util.List;
import java.util.Locale;

import app.common.AppPreferences;

/** Rows of the sensors tab: name, vendor, type, range, resolution and power of each sensor. */
public final class SensorAdapter extends RecyclerView.Adapter<SensorAdapter.Holder> {
    private final MainTab tab;
    private final List<Sensor> sensors;

    public SensorAdapter(MainTab tab, List<Sensor> sensors) {
        this.tab = tab;
        this.sensors = sensors;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sensor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Sensor sensor = sensors.get(position);
        holder.name.setText(sensor.getName());
        // The colour is read from preferences on every bind, so a theme change shows on rows bound
        // afterwards.
        holder.name.setTextColor(AppPreferences.getCardColor());
        String type = sensor.getStringType();
        // Formatting follows the default locale. Range and resolution use %s, so they print the
        // float's full text, while power is rounded to two decimals: 0.5f shows as 0.50 mA.
        holder.details.setText(String.format(Locale.getDefault(),
                "%s: %s\n%s: %s\n%s: %s\n%s: %s\n%s: %.2f mA",
                tab.getString(R.string.sensor_vendor), sensor.getVendor(),
                tab.getString(R.string.sensor_type), type,
                tab.getString(R.string.sensor_range), sensor.getMaximumRange(),
                tab.getString(R.string.sensor_resolution), sensor.getResolution(),
                tab.getString(R.string.sensor_power), sensor.getPower()));
    }

    @Override
    public int getItemCount() {
        return sensors.size();
    }

    /**
     * Keeps the two text views so binding does not look them up again.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            details = view.findViewById(R.id.details);
        }
    }
}
