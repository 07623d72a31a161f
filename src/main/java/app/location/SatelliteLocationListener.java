/*
 * Receives location fixes for one of two screens chosen by mode. Mode 0 stores each fix on the
 * RealtimeSatelliteActivity and rebuilds its GeomagneticField from it; any other mode stores the
 * fix on the FeedbackFragment and pushes it to the fragment's presenter. Provider enable, disable
 * and status events change nothing on either screen.
 */
package app.location;

import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.braronor.deviceinfo.location.RealtimeSatelliteActivity;

import app.apps.FeedbackFragment;


import java.util.Objects;

public final class SatelliteLocationListener implements LocationListener {
    public final int mode;
    public final Object target;

    public SatelliteLocationListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onLocationChanged(Location location) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                RealtimeSatelliteActivity realtimeSatelliteActivity = (RealtimeSatelliteActivity) obj;
                realtimeSatelliteActivity.lastLocation = location;
                // The field is recomputed for every fix, with latitude, longitude and altitude
                // narrowed from double to float and the fix time passed unchanged.
                realtimeSatelliteActivity.geomagneticField = new GeomagneticField((float) realtimeSatelliteActivity.lastLocation.getLatitude(), (float) realtimeSatelliteActivity.lastLocation.getLongitude(), (float) realtimeSatelliteActivity.lastLocation.getAltitude(), realtimeSatelliteActivity.lastLocation.getTime());
                return;
            default:
                Objects.toString(location);
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                // An unavailable fragment drops the fix entirely, keeping its previous
                // lastLocation.
                if (!feedbackFragment.isUnavailable()) {
                    feedbackFragment.lastLocation = location;
                    GnssPresenter accountInfo = feedbackFragment.accountInfo;
                    // The fix is stored even with no presenter attached; when one exists it
                    // receives the location before being refreshed from viewState.
                    if (accountInfo != null) {
                        accountInfo.setLocation(location);
                        feedbackFragment.accountInfo.update(feedbackFragment.viewState);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
        switch (this.mode) {
            case 0:
                return;
            default:
                Objects.toString(bundle);
                return;
        }
    }
}
