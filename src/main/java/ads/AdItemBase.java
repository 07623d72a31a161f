package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

/** A loaded ad whose view is the given container. */
public class AdItemBase implements NativeAdHolder {
    public final FrameLayout container;

    public AdItemBase(FrameLayout container) {
        this.container = container;
    }

    @Override
    public View getView() {
        return container;
    }

    /** Takes the view off the screen and lets the ad network drop the ad. */
    @Override
    public void destroy() {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (container instanceof NativeExpressADView) {
            ((NativeExpressADView) container).destroy();
        } else if (container instanceof UnifiedBannerView) {
            ((UnifiedBannerView) container).destroy();
        } else {
            container.removeAllViews();
        }
    }
}
