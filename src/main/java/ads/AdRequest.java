package ads;

import android.graphics.Point;

/**
 * One ad request: which ad (adType), for which placement, in what size. Built by the screens and
 * AdSlotConfig and handed to the ad loader (androidx.activity.result.b.b).
 */
public class AdRequest {
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_REWARD_VIDEO = 3;
    public static final int TYPE_INTERSTITIAL = 4;
    public static final int TYPE_SPLASH = 5;

    /** The ad network's id of the placement: what the provider asks the network for. */
    public String placementId;
    /** The app's own name or unit id of the slot. */
    public String unitId;
    public int platform;
    /** One of the TYPE_ constants. */
    public int adType;
    public int adStyle;
    public int fixedSizeType;
    /** Wanted size in dp; null for the network's default. */
    public Point size;
    /** Tried when this request gets no ad. */
    public AdRequest fallback;
}
