package app.clean.ui;

import com.braronor.deviceinfo.clean.StorageCleanActivity;
import com.braronor.deviceinfo.clean.StorageCleanActivity$doClean$3$4$2$onShow$1;

import ads.InterstitialState;

/**
 * Links the interstitial's events to the activity. Closing the ad shows the result, showing it
 * adds a lifecycle observer, and a failure does nothing.
 */
public final class CleanDialogCallback implements InterstitialState {
    public final StorageCleanActivity activity;

    public CleanDialogCallback(final StorageCleanActivity storageCleanActivity) {
        this.activity = storageCleanActivity;
    }

    @Override // ads.InterstitialState
    public final void onAdClosed() {
        StorageCleanActivity storageCleanActivity = this.activity;
        storageCleanActivity.showCleanResult();
    }

    @Override // ads.InterstitialState
    public final void onAdShown() {
        StorageCleanActivity storageCleanActivity = this.activity;
        storageCleanActivity.getLifecycle().addObserver(new StorageCleanActivity$doClean$3$4$2$onShow$1(storageCleanActivity));
    }

    @Override // ads.InterstitialState
    public final void onAdFailed() {
    }
}
