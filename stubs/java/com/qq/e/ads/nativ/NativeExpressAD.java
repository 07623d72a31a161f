/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Loads native ads of one placement, each delivered as a NativeExpressADView. */
public class NativeExpressAD {
    /** Events of native ads, delivered on the main thread. */
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads count ads; the listener hears onADLoaded with them, or onNoAD. */
    public void loadAD(int count) {
        PlaceholderAd.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(-1, "no placement id"));
                return;
            }
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADView(context, size, listener));
            }
            listener.onADLoaded(ads);
        });
    }
}
