/*
 * Shows an already fetched splash ad into its container the first time the watched view attaches
 * to a window, taking the ad from slot 0 of the holder's ads array.
 */
package ads.tencent;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;

import shared.AdHolder;

public final class SplashAttachListener implements View.OnAttachStateChangeListener {


    public final AdHolder holder;
    public final FrameLayout container;
    public boolean shown;

    public SplashAttachListener(AdHolder holder, FrameLayout container) {
        this.holder = holder;
        this.container = container;
        shown = false;
    }

    @Override
    public final void onViewAttachedToWindow(View p1) {
        // Since shown stays true after the first attach, detaching and attaching again never shows
        // the ad a second time.
        if (!shown) {
            SplashAD[] array = (SplashAD[]) this.holder.ads;
            SplashAD splashAD = array[0];
            splashAD.showAd(container);
        }
        shown = true;
    }

    @Override
    public final void onViewDetachedFromWindow(View p1) {
    }
}
