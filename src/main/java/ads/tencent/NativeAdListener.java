/*
 * Forwards express native ad events to a d_2 callback: load results, clicks, closes and exposures
 * reach the callback, while render and leave-application events are dropped.
 */
package ads.tencent;

import com.bumptech.glide.d_2;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {

    public final d_2 callback;

    public NativeAdListener(d_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onADClicked(NativeExpressADView p1) {
        callback.h0();
    }

    @Override
    public final void onADClosed(NativeExpressADView p1) {
        callback.j0();
    }

    @Override
    public final void onADExposure(NativeExpressADView p1) {
        callback.i0();
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView p1) {
    }

    @Override
    public final void onADLoaded(List list) {
        d_2 callback = this.callback;
        // Only the first ad is used; it is rendered and wrapped with index 0, the same view
        // serving as container and view. A null or empty list reports the text emptyAd instead.
        if (list != null && !list.isEmpty()) {
            NativeExpressADView expAd = (NativeExpressADView) list.get(0);
            expAd.render();
            NativeAdItem item = new NativeAdItem(this, expAd, expAd, 0);
            callback.m0(item);
        } else {
            callback.k0("emptyAd");
        }
    }

    @Override
    public final void onRenderFail(NativeExpressADView p1) {
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView p1) {
    }

    @Override
    public final void onNoAD(AdError e) {
        // A null error gives an empty message; error code 7 with message x would give
        // code=7,msg=x.
        String errorMsg;
        if (e != null) {
            errorMsg = "code=" + e.getErrorCode() + ",msg=" + e.getErrorMsg();
        } else {
            errorMsg = "";
        }
        callback.k0(errorMsg);
    }
}
