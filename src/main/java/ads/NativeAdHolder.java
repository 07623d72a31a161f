package ads;

import android.view.View;

/** A loaded ad that a screen places: its view, and destroy() once it is no longer shown. */
public interface NativeAdHolder {
    View getView();

    void destroy();
}
