package com.braronor.deviceinfo.splash;

import ads.InterstitialState;

/**
 * The splash's interstitial state (kind 2), given to AdTaskManager.showInterstitial when the
 * splash ends with an interstitial: it passes the events to a SplashDismissListener that leaves
 * the splash (SplashRunnable) once the ad is closed.
 */
public final class SplashCallback implements InterstitialState {
    public final int kind;
    public final SplashActivity activity;
    public final SplashDismissListener listener;

    public SplashCallback(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
        this.listener = new SplashDismissListener(activity, new SplashRunnable(activity));
    }

    @Override
    public void onAdShown() {
        listener.onAdShown();
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public void onAdFailed() {
        listener.onAdFailed();
    }
}
