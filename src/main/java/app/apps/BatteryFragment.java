/*
 * Shows the battery tab and refreshes it only while the tab is resumed. onResume queues
 * refreshTask on a main-thread handler and onPause withdraws it. refreshBattery redraws the card
 * only while the view still exists. The inflated view is kept in rootView and handed back on later
 * onCreateView calls.
 */
package app.apps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.card.BatteryCard;
import com.braronor.deviceinfp.R;

/**
 * The battery tab: the battery card and the current in mA, refreshed every 1.2 s (o_2 kind 12,
 * which also calls refreshBattery).
 */
public class BatteryFragment extends BaseTabFragment {
    public static final int INIT_STATE = 0;

    /**
     * Bound to the main looper, so refreshTask runs on the UI thread that owns the card views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final com.bumptech.glide.o_2 refreshTask = new com.bumptech.glide.o_2(12, this);
    /** The last current reading in mA. */
    public int batteryLevel;
    public TextView currentView;
    public BatteryCard batteryCard;
    public View rootView;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.battery);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and the card reference is kept, so a recreated view reuses
        // the same tree; attachToRoot is false and container only supplies layout params.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_battery, container, false);
            currentView = rootView.findViewById(R.id.battery_current);
            batteryCard = rootView.findViewById(R.id.battery_card);
        }
        return rootView;
    }

    /** Shows the battery card's values again. */
    public static void refreshBattery(BatteryFragment fragment) {
        // Skips the update when the card was never found or the view is gone, so a refresh that
        // lands after the view is destroyed does nothing.
        if (fragment.batteryCard != null && !fragment.isViewDestroyed()) {
            fragment.batteryCard.update();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting leaves a single pending run even if onResume is called twice
        // without onPause.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this no refresh starts until the next onResume.
        handler.removeCallbacks(refreshTask);
    }
}
