/*
 * Handles native-ad events for two kinds of owner, and kind decides which: 0 treats target as a
 * StorageCleanActivity, and any other value treats it as an AppListFragment. On load it stores the
 * new ad on the owner and destroys the ad it replaces. It destroys the new ad instead when the
 * owner is going away or, for the fragment, when ad settings are off. Only kind 1 reacts to
 * removal, and kind 0 ignores it. target must match kind, or the cast throws ClassCastException.
 */
package app.clean.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import ads.BaseAdListener;
import ads.NativeAdHolder;
import app.apps.AppListFragment;
import v4.AppConfig;
import ui.layout.ItemCardBinding;
import coroutine.ActivityUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback extends BaseAdListener {
    public final int kind;
    public final Object target;

    public ResultCallback(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdLoaded(NativeAdHolder nativeAdHolderMNativeAd) {
        switch (this.kind) {
            case 0:
                StorageCleanActivity storageCleanActivity = (StorageCleanActivity) this.target;
                if (storageCleanActivity.isFinishing() || storageCleanActivity.isDestroyed()) {
                    // A closing or destroyed activity cannot show the ad, so the new ad is
                    // released here instead of being kept.
                    nativeAdHolderMNativeAd.destroy();
                    break;
                } else {
                    NativeAdHolder nativeAdHolder = storageCleanActivity.adView;
                    // When there is no ad yet or the same ad arrives again, there is nothing to
                    // release. Both branches then add the ad's view to cardView and set adShown.
                    if (nativeAdHolder == null || Intrinsics.areEqual(nativeAdHolder, nativeAdHolderMNativeAd)) {
                        storageCleanActivity.adView = nativeAdHolderMNativeAd;
                        storageCleanActivity.adShown = true;
                        ItemCardBinding itemCardBinding = storageCleanActivity.binding;
                        if (itemCardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        itemCardBinding.cardView.addView(nativeAdHolderMNativeAd.getView());
                    } else {
                        // A different ad replaces the current one, and the current one is
                        // destroyed before its reference is overwritten.
                        NativeAdHolder nativeAdHolder2 = storageCleanActivity.adView;
                        if (nativeAdHolder2 != null) {
                            nativeAdHolder2.destroy();
                        }
                        storageCleanActivity.adView = nativeAdHolderMNativeAd;
                        storageCleanActivity.adShown = true;
                        ItemCardBinding itemCardBinding2 = storageCleanActivity.binding;
                        if (itemCardBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        itemCardBinding2.cardView.addView(nativeAdHolderMNativeAd.getView());
                    }
                    // If the result is already on screen, the card animation of ScanCleanTask kind
                    // 1 is queued through cardView.post instead of running inline. That task reads
                    // cardView's measured height to slide the card up.
                    if (storageCleanActivity.resultShown) {
                        ItemCardBinding itemCardBinding3 = storageCleanActivity.binding;
                        if (itemCardBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        itemCardBinding3.cardView.post(new ScanCleanTask(storageCleanActivity, 1));
                        break;
                    }
                }
                break;
            default:
                AppListFragment appListFragment = (AppListFragment) this.target;
                // The fragment keeps the ad only while its activity is not finishing, the fragment
                // is attached and AppConfig's ad settings are enabled. Otherwise the new ad is
                // destroyed at once.
                if (!ActivityUtils.isFinishing(appListFragment.getActivity()) && !appListFragment.isDetached() && AppConfig.instance.adSettings.isEnabled()) {
                    NativeAdHolder nativeAdHolder3 = appListFragment.nativeAd;
                    if (nativeAdHolder3 != nativeAdHolderMNativeAd && nativeAdHolder3 != null) {
                        nativeAdHolder3.destroy();
                    }
                    appListFragment.nativeAd = nativeAdHolderMNativeAd;
                    // With no adContainer the ad is stored but the list is not refreshed.
                    // Otherwise the row at AppConfig's adPosition is redrawn.
                    if (appListFragment.adContainer != null) {
                        RecyclerView.Adapter adapter = appListFragment.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        adapter.notifyItemChanged(AppConfig.instance.adPosition);
                        break;
                    }
                } else {
                    nativeAdHolderMNativeAd.destroy();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAdRemoved() {
        switch (this.kind) {
            case 1:
                // Removal acts only when adPosition is a valid row. For example, with 5 items
                // position 3 is cleared and redrawn, while 5 or -1 do nothing. A null items list
                // counts as 0 rows, so nothing is removed.
                int i = AppConfig.instance.adPosition;
                if (i >= 0) {
                    AppListFragment appListFragment = (AppListFragment) this.target;
                    List list = appListFragment.getListData().items;
                    if (i < (list != null ? list.size() : 0)) {
                        appListFragment.adRemoved = true;
                        // The ad is destroyed and its reference cleared before notifyItemChanged,
                        // so the fragment no longer holds the destroyed ad when row i is rebound.
                        NativeAdHolder nativeAdHolder = appListFragment.nativeAd;
                        if (nativeAdHolder != null) {
                            nativeAdHolder.destroy();
                        }
                        appListFragment.nativeAd = null;
                        RecyclerView.Adapter adapter = appListFragment.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
        }
    }
}
