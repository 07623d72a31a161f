/*
 * Builds the sensors list once. onCreateView inflates the layout and reads the full sensor list on
 * a background thread. It then posts a UiUpdateTask holding the count view, the list and the
 * RecyclerView. Later onCreateView calls return the stored view without reading the sensors again.
 */
package app.apps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;

import app.card.runnables.UiUpdateTask;
import task.BackgroundTaskRunner;

/**
 * The sensors tab: "N sensors are available" and the list of the device's sensors, read off the
 * main thread and shown by card UiUpdateTask kind 7.
 */
public class MainTab extends BaseTabFragment {
    public View rootView;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.sensors);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_sensors, container, false);
            TextView countView = rootView.findViewById(R.id.tv_sensor_count);
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // The application context is captured, so the background work holds no reference to
            // the activity through the inflater's context.
            final Context context = inflater.getContext().getApplicationContext();
            BackgroundTaskRunner.runInBackground(() -> {
                SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                // A missing SensorManager gives an empty list instead of null, so the posted task
                // always gets a list (count 0 in that case); the copy gives the task its own list.
                List<Sensor> sensors = manager == null ? new ArrayList<>() : new ArrayList<>(manager.getSensorList(Sensor.TYPE_ALL));
                BackgroundTaskRunner.post(new UiUpdateTask(this, countView, sensors, recyclerView, 7));
            });
        }
        return rootView;
    }
}
