/*
 * Forwards reward video events to a d_2 callback, sharing one-element state and ad arrays with the
 * provider that made it. A successful load hands both arrays to a RewardAdAdapter, clicks are
 * forwarded, and errors are reported only while no load has succeeded.
 */
package ads.tencent;

import com.bumptech.glide.d_2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ads.AdState;

import reward.RewardAdAdapter;

import java.util.Map;

public final class RewardAdListener implements RewardVideoADListener {

    public final d_2 callback;
    public final RewardVideoAD[] ads;
    public final AdState[] states;
    /**
     * Set by onADLoad and never reset in this class.
     */
    public boolean loaded;

    public RewardAdListener(d_2 callback, AdState[] states, RewardVideoAD[] ads) {
        this.callback = callback;
        this.states = states;
        this.ads = ads;
    }

    @Override
    public final void onADLoad() {
        loaded = true;
        RewardVideoAD[] ads = this.ads;
        // The provider stores the ad in ads[0] before it calls loadAD, so the shared array the
        // adapter receives already holds it.
        RewardAdAdapter adapter = new RewardAdAdapter(states, ads);
        callback.n0(adapter);
    }

    @Override
    public final void onVideoCached() {
    }

    @Override
    public final void onADShow() {
        AdState state = states[0];
    }

    @Override
    public final void onADExpose() {
    }

    @Override
    public final void onReward(Map map) {
        AdState state = states[0];
    }

    @Override
    public final void onADClick() {
        callback.h0();
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onADClose() {
        AdState state = states[0];
    }

    @Override
    public final void onError(AdError e) {
        String errorMsg;
        if (e != null) {
            errorMsg = "code=" + e.getErrorCode() + ",msg=" + e.getErrorMsg();
        } else {
            errorMsg = "";
        }
        // errors after a successful load are not reported
        if (!loaded) {
            callback.k0(errorMsg);
        }
    }
}
