/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Events of a banner, delivered on the main thread. */
public interface UnifiedBannerADListener {
    /** The banner is loaded: the view shows it. */
    void onADReceive();

    /** The banner is on screen. */
    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onNoAD(AdError error);
}
