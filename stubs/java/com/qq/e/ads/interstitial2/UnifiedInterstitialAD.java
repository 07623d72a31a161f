/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.placeholder.PlaceholderAdActivity;
import com.qq.e.comm.util.AdError;

/**
 * An interstitial for one placement, shown over the activity as an activity of its own (so the
 * app's activity pauses meanwhile). Here it is a full-screen placeholder that stays until the
 * user closes it.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(-1, "no placement id"));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    /** Shows the loaded ad; the listener hears onADExposure, then onADClosed when it is closed. */
    public void show() {
        if (!loaded || shown) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            PlaceholderAd.post(() -> listener.onNoAD(new AdError(-2, "activity is gone")));
            return;
        }
        shown = true;
        PlaceholderAdActivity.start(activity, new PlaceholderAdActivity.Listener() {
            @Override
            public void onShown() {
                listener.onADExposure();
            }

            @Override
            public void onClosed() {
                listener.onADClosed();
            }
        });
    }
}
