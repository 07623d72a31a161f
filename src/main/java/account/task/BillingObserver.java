package account.task;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

import billing.ProStateListener;

/** Redraws AccountProActivity's user and price when the store's pro state changes. */
public final class BillingObserver implements ProStateListener {
    private final AccountProActivity activity;

    public BillingObserver(AccountProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateProState(boolean proUser) {
        activity.updateUserInfo();
    }
}
