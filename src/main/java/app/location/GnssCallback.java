/*
 * Routes GNSS status callbacks to one of two screens chosen by mode. Mode 0 forwards raw status
 * and start/stop events to the RealtimeSatelliteActivity sky view; any other mode ignores
 * start/stop and rebuilds the FeedbackFragment's per-constellation satellite lists from each
 * status update, then notifies the fragment and its presenter. First-fix events reach only the
 * fragment.
 */
package app.location;

import android.location.GnssStatus;

import com.braronor.deviceinfo.location.RealtimeSatelliteActivity;
import com.braronor.deviceinfo.view.GpsSkyView;

import app.apps.FeedbackFragment;

import util.BuildFlags;

import gnss.SatelliteInfo;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class GnssCallback extends GnssStatus.Callback {
    public final int mode;
    public final Object target;

    public GnssCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFirstFix(int i) {
        switch (mode) {
            case 0:
                return;
            default:
                FeedbackFragment.onFirstFix((FeedbackFragment) target, i);
                return;
        }
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus gnssStatus) {
        switch (mode) {
            case 0:
                ((RealtimeSatelliteActivity) target).skyView.setGnssStatus(gnssStatus);
                return;
            default:
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                // When the fragment reports itself unavailable the update is dropped and the
                // groups keep their previous contents.
                if (!feedbackFragment.isUnavailable()) {
                    int satelliteCount = gnssStatus.getSatelliteCount();
                    HashMap groups = feedbackFragment.satellitesByConstellation;
                    // Lists are emptied in place, not removed, so a constellation seen earlier
                    // stays in the map with an empty list, and any holder of a list reference sees
                    // it change.
                    for (List list : (Collection<List>) groups.values()) {
                        if (list != null) {
                            list.clear();
                        }
                    }
                    // Satellites are appended in index order; for example, if indices 0 and 2 map
                    // to the same key and index 1 to another, the first key's list ends as [0, 2].
                    for (int i2 = 0; i2 < satelliteCount; i2++) {
                        SatelliteInfo satelliteInfo = new SatelliteInfo();
                        satelliteInfo.svid = gnssStatus.getSvid(i2);
                        satelliteInfo.cn0 = gnssStatus.getCn0DbHz(i2);
                        satelliteInfo.elevation = gnssStatus.getElevationDegrees(i2);
                        satelliteInfo.constellation = com.bumptech.glide.c_2.r(gnssStatus.getConstellationType(i2));
                        // Carrier frequency is read only when this flag is set; otherwise this
                        // loop leaves that field unset.
                        if (BuildFlags.extendedGnssSupported) {
                            satelliteInfo.carrierFrequency = gnssStatus.getCarrierFrequencyHz(i2);
                        }
                        satelliteInfo.azimuth = gnssStatus.getAzimuthDegrees(i2);
                        List list2 = (List) groups.get(satelliteInfo.constellation);
                        if (list2 == null) {
                            list2 = new ArrayList();
                            groups.put(satelliteInfo.constellation, list2);
                        }
                        list2.add(satelliteInfo);
                    }
                    // The fragment is told first, then the presenter, if one is attached,
                    // refreshes from the fragment's viewState.
                    FeedbackFragment.onSatellitesChanged((FeedbackFragment) target);
                    GnssPresenter accountInfo = feedbackFragment.accountInfo;
                    if (accountInfo != null) {
                        accountInfo.update(feedbackFragment.viewState);
                    }
                }
                return;
        }
    }

    @Override
    public final void onStarted() {
        switch (mode) {
            case 0:
                GpsSkyView startedView = ((RealtimeSatelliteActivity) target).skyView;
                startedView.started = true;
                startedView.invalidate();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopped() {
        switch (mode) {
            case 0:
                GpsSkyView stoppedView = ((RealtimeSatelliteActivity) target).skyView;
                stoppedView.started = false;
                // Stopping resets the stored satellite count as well as the started flag before
                // the view is invalidated.
                stoppedView.satelliteCount = 0;
                stoppedView.invalidate();
                return;
            default:
                return;
        }
    }
}
