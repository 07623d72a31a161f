/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

/** A reward video for one placement. loadAD loads it (here: a placeholder, at once). */
public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** The listener hears onADLoad and onVideoCached, or onError. */
    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(-1, "no placement id"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }
}
