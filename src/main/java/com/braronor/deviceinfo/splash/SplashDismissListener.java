/*
 * Connects interstitial ad events to the splash activity. When the ad is shown, the activity's
 * content is made fully transparent and a lifecycle observer is attached. When the ad is closed,
 * the supplied callback runs, which carries the flow onward; a failure does nothing here.
 */
package com.braronor.deviceinfo.splash;

import android.view.ViewGroup;

import ads.InterstitialState;

public final class SplashDismissListener implements InterstitialState {
    public final SplashActivity activity;

    public final Runnable callback;

    public SplashDismissListener(SplashActivity splashActivity, SplashRunnable runnable) {
        activity = splashActivity;
        callback = runnable;
    }

    @Override
    public final void onAdClosed() {
        // Runs on close only, so an ad that never closes never triggers the callback.
        callback.run();
    }

    @Override
    public final void onAdShown() {
        SplashActivity activity = this.activity;
        ((ViewGroup) activity.findViewById(android.R.id.content)).setAlpha(0.0f);
        activity.getLifecycle().addObserver(new SplashActivity$4$1(this));
    }

    @Override
    public final void onAdFailed() {
    }
}
