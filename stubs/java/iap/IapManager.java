package iap;

import android.content.Context;
import android.content.SharedPreferences;

import com.braronor.deviceinfo.DeviceInfoApp;

import java.util.ArrayList;
import java.util.List;

import billing.ProStateListener;

/**
 * STAND-IN for the app-store billing service (Google Play / Huawei IAP), which can't be had here.
 * It holds no purchases: every check answers "not paid" and a purchase can't be started
 * ({@link #isBillingAvailable()} is false). Only a test may change the state, through its own call
 * to {@link #setPurchasedForTest(boolean)}; the app never calls that.
 */
public final class IapManager {
    public static final IapManager INSTANCE = new IapManager();

    /** The store's local records, e.g. "key_huawei_order_token" (the order of a store purchase). */
    public final SharedPreferences prefs =
            DeviceInfoApp.appContext.getSharedPreferences("iap", Context.MODE_PRIVATE);
    private final List<ProStateListener> listeners = new ArrayList<>();
    private boolean purchased;

    private IapManager() {
    }

    /** Whether the pro version was bought in the store. */
    public boolean isPro() {
        return purchased;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isProActivated() {
        return purchased;
    }

    /** The store can't be reached from here: no purchase flow can start. */
    public boolean isBillingAvailable() {
        return false;
    }

    /** Asks the store for earlier purchases; the stand-in finds none, so the state stays. */
    public boolean restorePurchases() {
        return purchased;
    }

    public void addListener(ProStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ProStateListener listener) {
        listeners.remove(listener);
    }

    /** TEST ONLY: sets the store's answer and tells the listeners. */
    public void setPurchasedForTest(boolean purchased) {
        this.purchased = purchased;
        for (ProStateListener listener : new ArrayList<>(listeners)) {
            listener.updateProState(purchased);
        }
    }
}
