package com.braronor.deviceinfo.splash;

/** Leaves the splash for the main screen. */
public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMain();
    }
}
