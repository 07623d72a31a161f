package common;

import com.bumptech.glide.d_2;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ads.AdItemBase;
import ads.tencent.TencentAdProvider;

/**
 * The Tencent listener of one banner (kind 10): a received banner goes to the callback as a
 * loaded ad whose view is the banner view in views[0].
 */
public final class FragmentBinding implements UnifiedBannerADListener {
    public final TencentAdProvider provider;
    public final d_2 callback;
    public final UnifiedBannerView[] views;
    public final int kind;
    public final int flags;

    public FragmentBinding(TencentAdProvider provider, d_2 callback, UnifiedBannerView[] views, int kind, int flags) {
        this.provider = provider;
        this.callback = callback;
        this.views = views;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void onADReceive() {
        callback.m0(new AdItemBase(views[0]));
    }

    @Override
    public void onADExposure() {
        callback.i0();
    }

    @Override
    public void onADClicked() {
        callback.h0();
    }

    @Override
    public void onADClosed() {
        callback.j0();
    }

    @Override
    public void onNoAD(AdError error) {
        callback.k0(error != null ? "code=" + error.getErrorCode() + ",msg=" + error.getErrorMsg() : "");
    }
}
