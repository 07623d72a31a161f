/*
 * Refreshes a NetworkFragment's network cards in one pass when run. It replaces the cards layout's
 * children with the given views and works out which network is active. It then binds the Wi-Fi and
 * mobile cards in active or idle form from the mode and that result, and stores the active network
 * on the fragment. All inputs are captured in the constructor, so a run works on the lists handed
 * over at that point.
 */
package app.apps;

import android.content.Context;
import android.view.View;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;

public final class NetworkListUpdater implements Runnable {
    public final NetworkFragment owner;
    public final List views;
    /**
     * Selects one of three binding tables: 0, 1, or any other value.
     */
    public final int mode;
    public final Context context;
    public final List wifiItems;
    public final List mobileItems;

    public NetworkListUpdater(NetworkFragment owner, ArrayList views, int mode, Context context, ArrayList wifiItems, ArrayList mobileItems) {
        this.owner = owner;
        this.views = views;
        this.mode = mode;
        this.context = context;
        this.wifiItems = wifiItems;
        this.mobileItems = mobileItems;
    }

    @Override
    public final void run() {
        int defaultMode = NetworkFragment.defaultMode;
        var owner = this.owner;
        // Nothing is touched once the fragment is unavailable.
        if (owner.isUnavailable()) return;

        owner.cardsLayout.removeAllViews();
        for (Object o : views) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            owner.cardsLayout.addView((View) o, -1, -2);
        }

        // The result is 1 when d_2.f0() passes, otherwise 2 when d_2.b0() passes, otherwise 0;
        // f0() is checked first.
        int activeNetwork = 0;
        if (com.bumptech.glide.d_2.f0()) {
            activeNetwork = 1;
        } else if (com.bumptech.glide.d_2.b0()) {
            activeNetwork = 2;
        }

        Context context = this.context;
        List wifiItems = this.wifiItems;
        List mobileItems = this.mobileItems;

        // The mode and the active network decide which card is bound in which form
        if (mode == 0) {
            if (activeNetwork == 0) {
                owner.wifiCard.bindIdle(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindIdle(context.getString(R.string.mobile_data), mobileItems);
            } else if (activeNetwork == 1) {
                owner.wifiCard.bindActive(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindIdle(context.getString(R.string.mobile_data), mobileItems);
            } else {
                owner.wifiCard.bindIdle(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindActive(context.getString(R.string.mobile_data), mobileItems);
            }
        } else if (mode == 1) {
            if (activeNetwork == 0) {
                owner.wifiCard.bindActive(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindIdle(context.getString(R.string.mobile_data), mobileItems);
            } else if (activeNetwork == 1) {
                owner.wifiCard.bindIdle(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindIdle(context.getString(R.string.mobile_data), mobileItems);
            } else {
                owner.wifiCard.bindActive(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindActive(context.getString(R.string.mobile_data), mobileItems);
            }
        } else {
            if (activeNetwork == 0) {
                owner.wifiCard.bindIdle(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindActive(context.getString(R.string.mobile_data), mobileItems);
            } else if (activeNetwork == 1) {
                owner.wifiCard.bindActive(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindActive(context.getString(R.string.mobile_data), mobileItems);
            } else {
                owner.wifiCard.bindIdle(context.getString(R.string.wifi), wifiItems);
                owner.mobileCard.bindIdle(context.getString(R.string.mobile_data), mobileItems);
            }
        }
        // Recorded on the fragment only after both cards are bound.
        owner.activeNetwork = activeNetwork;
    }
}
