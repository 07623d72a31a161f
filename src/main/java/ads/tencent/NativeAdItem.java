/*
 * Immutable ad item that adds a tag, the ad view and its index to the container passed to the base
 * class.
 */
package ads.tencent;

import android.widget.FrameLayout;

import ads.AdItemBase;

public final class NativeAdItem extends AdItemBase {

    public final int index;
    public final Object tag;
    public final FrameLayout view;

    public NativeAdItem(Object tag, FrameLayout container, FrameLayout view, int index) {
        super(container);
        this.index = index;
        this.tag = tag;
        this.view = view;
    }
}
