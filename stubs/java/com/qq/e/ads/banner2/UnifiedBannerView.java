/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

/** A banner for one placement; the view itself holds the ad once loaded. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /** Seconds between automatic reloads; 0 turns them off (the stand-in never reloads). */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (destroyed) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(-1, "no placement id"));
                return;
            }
            removeAllViews();
            View ad = PlaceholderAd.newView(getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            expose();
        }
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    /** Drops the ad; the view stays empty. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
