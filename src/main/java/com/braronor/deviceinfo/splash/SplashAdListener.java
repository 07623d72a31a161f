/*
 * Reacts to events from a splash ad loader. It shows a loaded native ad inside the splash
 * activity, logs when an ad is shown, and otherwise moves the activity on. It shares the
 * activity's handler, its splashAd field and two of its views, so the activity has to expose these
 * and stay alive while the callbacks arrive.
 */
package com.braronor.deviceinfo.splash;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

import ads.tencent.AdTaskManager;
import ads.NativeAdHolder;
import v4.AppConfig;
import util.BuildFlags;
import reward.RewardAdAdapter;
import app.tracking.TrackerDispatcher;
import coroutine.ActivityUtils;

public final class SplashAdListener extends d_2 {
    public final SplashActivity activity;
    /**
     * Wall-clock time in milliseconds from System.currentTimeMillis, supplied by the creator; it
     * is the reference point for the minimum splash time.
     */
    public final long startTime;

    public SplashAdListener(SplashActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    /**
     * Clears every pending handler message first, so an earlier scheduled step cannot also fire.
     * For example, if startTime was 1000 and now is 1320, then duration is 320 and navigateNext
     * receives 180.
     */
    public final void proceedAfterDelay() {
        SplashActivity activity = this.activity;
        activity.handler.removeCallbacksAndMessages(null);
        // Stops here when BuildFlags.isUnavailable reports true for the activity, so no navigation
        // is scheduled.
        if (BuildFlags.isUnavailable(activity)) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long duration = currentTime - startTime;
        // Keep the splash visible for at least 500 ms
        if (duration < 500) {
            activity.navigateNext(500 - duration);
        } else {
            activity.navigateNext(0L);
        }
    }

    @Override
    public final void h0() {
    }

    @Override
    public final void j0() {
    }

    @Override
    public final void i0() {
        // Logs an "ad_splash" event with action "show".
        Bundle bundle = new Bundle();
        bundle.putString("action", "show");
        TrackerDispatcher.instance.logEventWithParams(bundle, "ad_splash");
    }

    @Override
    public final void o0() {
        proceedAfterDelay();
    }

    @Override
    public final void k0(String message) {
        // Logs the failure message under "ad_splash" before moving on, so a failed load still
        // leaves the splash.
        AppConfig.logFailure("ad_splash", message);
        proceedAfterDelay();
    }

    @Override
    public final void l0(AdTaskManager adTask) {
    }

    @Override
    public final void m0(NativeAdHolder ad) {
        // A new ad replaces any different ad already held, and the old one is destroyed first. The
        // same instance delivered twice is not destroyed. Pending handler messages are removed so
        // a timeout step does not navigate away while the ad shows.
        SplashActivity activity = this.activity;
        if (ActivityUtils.isInvalid(activity)) {
            // The activity can't display the ad, so it is released at once rather than left
            // unowned.
            ad.destroy();
        } else {
            NativeAdHolder nativeAdHolder = activity.splashAd;
            if (nativeAdHolder != null && nativeAdHolder != ad) {
                nativeAdHolder.destroy();
            }
            activity.splashAd = ad;
            activity.handler.removeCallbacksAndMessages(null);
            // 8 is View.GONE, so the progress bar no longer takes up layout space.
            activity.findViewById(R.id.progressBar).setVisibility(8);
            ViewGroup viewGroup = activity.findViewById(R.id.ad_container);
            // Old children are removed so only the current ad view sits in the container.
            viewGroup.removeAllViews();
            viewGroup.addView(ad.getView());
        }
    }

    @Override
    public final void n0(RewardAdAdapter ad) {
    }
}
