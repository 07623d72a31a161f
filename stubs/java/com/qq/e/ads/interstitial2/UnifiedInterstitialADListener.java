/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** Events of an interstitial ad, delivered on the main thread. */
public interface UnifiedInterstitialADListener {
    /** The ad is loaded and can be shown. */
    void onADReceive();

    /** The ad is on screen. */
    void onADExposure();

    void onADClicked();

    /** The user closed the ad. */
    void onADClosed();

    /** The request (or showing) failed. */
    void onNoAD(AdError error);
}
