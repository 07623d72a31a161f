package com.braronor.deviceinfo.splash;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * One-shot observer added while the splash's interstitial is on screen: on the first resume of
 * the splash after it (the ad was closed and the splash is back), it removes itself and leaves
 * the splash through the listener's callback.
 */
public final class SplashActivity$4$1 implements DefaultLifecycleObserver {
    public final SplashDismissListener listener;

    public SplashActivity$4$1(SplashDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        listener.activity.getLifecycle().removeObserver(this);
        listener.callback.run();
    }
}
