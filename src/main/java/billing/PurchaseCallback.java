package billing;

import com.braronor.deviceinfo.pro.ProActivity;

import iap.IapManager;

/** ProActivity's answer to the store's purchase result (request code 2): the pro state again. */
public final class PurchaseCallback {
    private final ProActivity activity;

    public PurchaseCallback(ProActivity activity) {
        this.activity = activity;
    }

    public void onPayResult() {
        activity.updateProState(IapManager.INSTANCE.isPro());
    }
}
