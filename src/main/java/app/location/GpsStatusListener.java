/*
 * Bridges the legacy GpsStatus listener API to the satellite activity: every event refreshes the
 * activity's cached status, then start, stop and satellite-status events update its sky view.
 */
package app.location;

import android.location.GpsStatus;

import com.braronor.deviceinfo.location.RealtimeSatelliteActivity;
import com.braronor.deviceinfo.view.GpsSkyView;

public final class GpsStatusListener implements GpsStatus.Listener {
    public final RealtimeSatelliteActivity activity;

    public GpsStatusListener(RealtimeSatelliteActivity realtimeSatelliteActivity) {
        this.activity = realtimeSatelliteActivity;
    }

    // 1: started, 2: stopped, 4: satellite status
    @Override
    public final void onGpsStatusChanged(int event) {
        RealtimeSatelliteActivity activity = this.activity;
        // Passing the previous object back lets the location manager refill it instead of
        // allocating a new one for each event.
        activity.gpsStatus = activity.locationManager.getGpsStatus(activity.gpsStatus);
        if (event == 1) {
            GpsSkyView skyView = activity.skyView;
            skyView.started = true;
            skyView.invalidate();
        } else if (event == 2) {
            GpsSkyView skyView = activity.skyView;
            skyView.started = false;
            skyView.satelliteCount = 0;
            skyView.invalidate();
        } else if (event == 4) {
            GpsStatus gpsStatus = activity.gpsStatus;
            // The null check guards the sky view; codes other than 1, 2 and 4, such as first fix
            // (3), only refresh the cached status.
            if (gpsStatus != null) {
                activity.skyView.setSats(gpsStatus);
            }
        }
    }
}
