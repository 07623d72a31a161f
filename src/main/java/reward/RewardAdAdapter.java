package reward;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ads.AdState;

/**
 * A loaded reward video, handed to d_2.n0: the ad in ads[0] and the slot states[0] that receives
 * its events once it is shown. Both arrays are shared with the RewardAdListener.
 */
public final class RewardAdAdapter {
    public final AdState[] states;
    public final RewardVideoAD[] ads;

    public RewardAdAdapter(AdState[] states, RewardVideoAD[] ads) {
        this.states = states;
        this.ads = ads;
    }
}
