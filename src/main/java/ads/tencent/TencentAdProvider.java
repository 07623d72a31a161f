/*
 * Loads ads through the com.qq.e SDK: each method builds one SDK ad object for the request's
 * placement id, links it to a listener bound to the caller's d_2 callback, and starts loading. Ads
 * go into one-element arrays made before the listener, so listener and ad share a slot that is
 * filled right after the ad is constructed. Interstitial and banner loads first need an Activity
 * and report a k0 error, loading nothing, when none is found.
 */
package ads.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.view.ViewGroup;

import com.bumptech.glide.d_2;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import ads.AdProvider;
import ads.AdRequest;
import ads.AdState;
import ads.InterstitialState;

import common.FragmentBinding;

import shared.AdHolder;

public final class TencentAdProvider implements AdProvider {

    public TencentAdProvider() {
    }

    @Override
    public final void loadInterstitial(Context context, AdRequest request, d_2 callback) {
        Activity activity;
        // The Activity is the context itself or, for a ContextWrapper, its direct base context;
        // wrappers nested deeper are not unwrapped and lead to the error.
        if(!(context instanceof Activity)) {
            if(context instanceof ContextWrapper){
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity){
                    activity = (Activity) baseContext;
                }else activity = null;
            }else activity = null;
        }else activity = (Activity) context;
        if (activity == null) {
            callback.k0(new StringBuilder("no activity found in context:").append(context).toString());
            return;
        }

        InterstitialState[] state_input = new InterstitialState[1];
        UnifiedInterstitialAD[] ads = new UnifiedInterstitialAD[1];
        // The holder wraps this provider, the callback and both arrays; ads[0] is filled only
        // after construction but before loadAD.
        UnifiedInterstitialAD ad = new UnifiedInterstitialAD(activity, request.placementId, new AdHolder(
                this, callback, state_input, ads, 5));
        ads[0] = ad;
        ad.loadAD();
    }

    @Override
    public final void loadNative(Context context, AdRequest request, d_2 callback) {
        Point size = request.size;
        // With no requested size the width passed is -1, while the height is always -2; loadAD(1)
        // asks for one ad, and NativeAdListener uses only the first.
        NativeExpressAD expressAD = new NativeExpressAD(
                context, new ADSize(size == null ? -1 : size.x, -2), request.placementId,
                new NativeAdListener(callback));
        expressAD.loadAD(1);
    }

    @Override
    public final void loadBanner(Context context, AdRequest request, d_2 callback) {
        Activity activity;
        if(!(context instanceof Activity)) {
            if(context instanceof ContextWrapper){
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity){
                    activity = (Activity) baseContext;
                }else activity = null;
            }else activity = null;
        }else activity = (Activity) context;
        if (activity == null) {
            callback.k0(new StringBuilder("no activity found in context:").append(context).toString());
            return;
        }

        UnifiedBannerView[] views = new UnifiedBannerView[1];
        UnifiedBannerView view = new UnifiedBannerView(activity, request.placementId, new FragmentBinding(this, callback, views, 10, 0));
        views[0] = view;
        // The banner gets explicit layout params only when the request has a size, each side
        // converted through c_2.v first.
        if (request.size != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    com.bumptech.glide.c_2.v(request.size.x),
                    com.bumptech.glide.c_2.v(request.size.y));
            view.setLayoutParams(params);
        }
        views[0].setRefresh(0);
        views[0].loadAD();
    }

    @Override
    public final void loadRewardVideo(Context context, AdRequest request, d_2 callback) {
        RewardVideoAD[] ads = new RewardVideoAD[1];
        AdState[] states = new AdState[1];
        // Same shared-array pattern: the listener holds ads and states, and ads[0] is set before
        // loadAD.
        RewardVideoAD ad = new RewardVideoAD(context, request.placementId,
                                             new RewardAdListener(callback, states, ads));
        ads[0] = ad;
        ad.loadAD();
    }

    @Override
    public final void loadSplash(Context context, AdRequest request, d_2 callback) {
        SplashAD[] ads =  new SplashAD[1];
        AdHolder holder = new AdHolder(this, callback, context, ads, 4);
        SplashAD ad =  new SplashAD(context, request.placementId, holder);
        ads[0] = ad;
        // fetchAdOnly only fetches; the ad in ads[0] is displayed later through showAd, as
        // SplashAttachListener does with its container.
        ad.fetchAdOnly();
    }
}
