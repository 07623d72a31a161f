package ads;

import com.bumptech.glide.d_2;

import ads.tencent.AdTaskManager;
import reward.RewardAdAdapter;

/**
 * Ad callback with readable hooks: setListener receives a loaded interstitial (l0), onAdLoaded a
 * loaded native ad or banner (m0), onAdRemoved hears that the user closed one (j0). Subclasses
 * override only the hooks they need; the other events are ignored.
 */
public class BaseAdListener extends d_2 {
    /** The ad the subclass waits for: 0 an interstitial, 1 a native ad. */
    public final int adKind;

    public BaseAdListener(int adKind) {
        this.adKind = adKind;
    }

    public void setListener(AdTaskManager manager) {
    }

    public void onAdLoaded(NativeAdHolder ad) {
    }

    public void onAdRemoved() {
    }

    @Override
    public void h0() {
    }

    @Override
    public void i0() {
    }

    @Override
    public void j0() {
        onAdRemoved();
    }

    @Override
    public void k0(String message) {
    }

    @Override
    public void l0(AdTaskManager manager) {
        setListener(manager);
    }

    @Override
    public void m0(NativeAdHolder ad) {
        onAdLoaded(ad);
    }

    @Override
    public void n0(RewardAdAdapter adapter) {
        // a loaded reward video that no subclass asks for is not shown
    }

    @Override
    public void o0() {
    }
}
