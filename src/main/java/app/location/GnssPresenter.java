/*
 * Builds the key-value rows of the GPS fix card from the last stored Location and the satellite
 * figures in the view state. setLocation only stores the location, and nothing is drawn until
 * update runs. update rebuilds the whole list each time and replaces the card's content, so a new
 * location appears only at the next update.
 */
package app.location;

import android.location.Location;
import android.text.format.DateFormat;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.apps.FeedbackFragment;
import app.lanlato.KvItem;

/**
 * Shows the GPS tab's summary: how many satellites are in view, and the last fix (position,
 * altitude, accuracy, speed, bearing, time). The listeners hand it each new location and ask it
 * to update the view state.
 */
public final class GnssPresenter {
    /**
     * Null until the first fix arrives; until then update shows the waiting text in place of
     * coordinates.
     */
    private Location location;

    public void setLocation(Location location) {
        this.location = location;
    }

    public void update(FeedbackFragment.ViewState state) {
        // Without a view state or its card there is nothing to draw, so the stored location is
        // simply kept for a later call.
        if (state == null || state.fixCard == null) {
            return;
        }
        android.content.Context context = state.fixCard.getContext();
        List<KvItem> items = new ArrayList<>();
        items.add(KvItem.ofText(context.getString(R.string.satellites_in_view), String.valueOf(state.satelliteCount), false));
        // The time is held in milliseconds and shown in seconds with one decimal, so 12340 gives
        // "12.3 s"; zero or less hides the row.
        if (state.timeToFirstFix > 0) {
            items.add(KvItem.ofText(context.getString(R.string.time_to_first_fix),
                    String.format(Locale.US, "%.1f s", state.timeToFirstFix / 1000f), false));
        }
        if (location == null) {
            items.add(KvItem.ofText(context.getString(R.string.location), context.getString(R.string.waiting_for_fix), false));
        } else {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            items.add(KvItem.ofText(context.getString(R.string.latitude), String.format(Locale.US, "%.6f", location.getLatitude()), false));
            items.add(KvItem.ofText(context.getString(R.string.longitude), String.format(Locale.US, "%.6f", location.getLongitude()), false));
            // Each optional reading gets a row only when the fix reports it, so the number of rows
            // changes between fixes.
            if (location.hasAltitude()) {
                items.add(KvItem.ofText(context.getString(R.string.altitude), String.format(Locale.US, "%.1f m", location.getAltitude()), false));
            }
            if (location.hasAccuracy()) {
                items.add(KvItem.ofText(context.getString(R.string.accuracy), String.format(Locale.US, "%.1f m", location.getAccuracy()), false));
            }
            if (location.hasSpeed()) {
                items.add(KvItem.ofText(context.getString(R.string.speed), String.format(Locale.US, "%.1f m/s", location.getSpeed()), false));
            }
            if (location.hasBearing()) {
                items.add(KvItem.ofText(context.getString(R.string.bearing), String.format(Locale.US, "%.0f°", location.getBearing()), false));
            }
            // The clock time follows the device's own 12- or 24-hour time format.
            items.add(KvItem.ofText(context.getString(R.string.fix_time),
                    DateFormat.getTimeFormat(context).format(location.getTime()), false));
        }
        state.fixCard.setContent(context.getString(R.string.gps), items);
    }
}
