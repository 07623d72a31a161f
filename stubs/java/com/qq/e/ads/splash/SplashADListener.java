/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Events of a splash ad, delivered on the main thread. */
public interface SplashADListener {
    /** The ad is fetched and can be shown with SplashAD.showAd. */
    void onADLoaded(long expireTimestamp);

    /** The ad is on screen. */
    void onADExposure();

    void onADClicked();

    /** The countdown is over (or the ad was closed): the ad is gone. */
    void onADDismissed();

    /** No ad: the request failed. */
    void onNoAD(AdError error);
}
