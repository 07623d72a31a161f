/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

/**
 * A splash ad for one placement. fetchAdOnly loads it (here: at once, a placeholder);
 * showAd(container) puts it on screen, and after its countdown it is dismissed.
 */
public class SplashAD {
    /** How long the stand-in's splash ad stays on screen. */
    public static final long COUNTDOWN_MILLIS = 5000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads the ad without showing it; the listener hears onADLoaded or onNoAD. */
    public void fetchAdOnly() {
        PlaceholderAd.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(-1, "no placement id"));
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    /** Shows the loaded ad in the container; it is dismissed after COUNTDOWN_MILLIS. */
    public void showAd(ViewGroup container) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        TextView view = PlaceholderAd.newView(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderAd.post(listener::onADExposure);
        PlaceholderAd.postDelayed(() -> {
            if (!dismissed) {
                dismissed = true;
                listener.onADDismissed();
            }
        }, COUNTDOWN_MILLIS);
    }
}
