/*
 * Wraps a caller's ad callback for a request that has a fallback. A failed load (k0) drops its
 * message and loads the fallback with the same context and the original callback, so that callback
 * hears only the fallback's outcome; every other event is forwarded unchanged.
 */
package ads;

import android.content.Context;

import com.bumptech.glide.d_2;

import ads.tencent.AdTaskManager;
import reward.RewardAdAdapter;

/**
 * Passes every ad event on to the callback, except a failed load: then the fallback request is
 * loaded instead, through the same loader.
 */
public final class FallbackCallback extends d_2 {
    public final Context context;
    public final AdRequest fallback;
    public final d_2 callback;

    public FallbackCallback(Context context, AdRequest fallback, d_2 callback) {
        this.context = context;
        this.fallback = fallback;
        this.callback = callback;
    }

    @Override
    public void k0(String message) {
        // The original callback is passed, not this wrapper, so this wrapper leaves the chain
        // after the first failure.
        androidx.activity.result.b.b(context, fallback, callback);
    }

    @Override
    public void h0() {
        callback.h0();
    }

    @Override
    public void i0() {
        callback.i0();
    }

    @Override
    public void j0() {
        callback.j0();
    }

    @Override
    public void l0(AdTaskManager manager) {
        callback.l0(manager);
    }

    @Override
    public void m0(NativeAdHolder ad) {
        callback.m0(ad);
    }

    @Override
    public void n0(RewardAdAdapter adapter) {
        callback.n0(adapter);
    }

    @Override
    public void o0() {
        callback.o0();
    }
}
