package shared;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.d_2;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ads.AdItemBase;
import ads.InterstitialState;
import ads.tencent.AdTaskManager;
import ads.tencent.SplashAttachListener;
import ads.tencent.TencentAdProvider;

/**
 * The Tencent listener of one splash ad (kind 4) or one interstitial (kind 5), passing its events
 * to the app's callback. ads holds the ad itself in slot 0 (SplashAD[] or UnifiedInterstitialAD[]);
 * extra is the Context of a splash, or for an interstitial the InterstitialState[] slot that
 * AdTaskManager.showInterstitial fills before showing.
 */
public final class AdHolder implements SplashADListener, UnifiedInterstitialADListener {
    public static final int KIND_SPLASH = 4;
    public static final int KIND_INTERSTITIAL = 5;

    public final TencentAdProvider provider;
    public final d_2 callback;
    public final Object extra;
    public final Object[] ads;
    public final int kind;

    public AdHolder(TencentAdProvider provider, d_2 callback, Object extra, Object[] ads, int kind) {
        this.provider = provider;
        this.callback = callback;
        this.extra = extra;
        this.ads = ads;
        this.kind = kind;
    }

    private static String describe(AdError e) {
        return e != null ? "code=" + e.getErrorCode() + ",msg=" + e.getErrorMsg() : "";
    }

    /** The state the interstitial was shown with, or null while it is not shown. */
    private InterstitialState state() {
        return ((InterstitialState[]) extra)[0];
    }

    // splash (kind 4)

    /**
     * The splash ad is fetched: it goes to the callback as a container that shows the ad once it
     * is attached to a window (SplashAttachListener).
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        FrameLayout container = new FrameLayout((Context) extra);
        container.addOnAttachStateChangeListener(new SplashAttachListener(this, container));
        callback.m0(new AdItemBase(container));
    }

    @Override
    public void onADDismissed() {
        callback.o0();
    }

    // interstitial (kind 5)

    /** The interstitial is loaded: the callback gets the AdTaskManager that shows it. */
    @Override
    public void onADReceive() {
        callback.l0(new AdTaskManager(this));
    }

    @Override
    public void onADClosed() {
        callback.j0();
        InterstitialState state = state();
        if (state != null) {
            state.onAdClosed();
        }
    }

    // both

    @Override
    public void onADExposure() {
        callback.i0();
        if (kind == KIND_INTERSTITIAL) {
            InterstitialState state = state();
            if (state != null) {
                state.onAdShown();
            }
        }
    }

    @Override
    public void onADClicked() {
        callback.h0();
    }

    /** A failed load goes to the callback; an interstitial that fails once shown tells its state. */
    @Override
    public void onNoAD(AdError error) {
        if (kind == KIND_INTERSTITIAL) {
            InterstitialState state = state();
            if (state != null) {
                state.onAdFailed();
                return;
            }
        }
        callback.k0(describe(error));
    }
}
