/*
 * Reacts to interstitial ad outcomes and, for another use, recomputes the account's pro state.
 * With kind 0 the owner is a StorageAnalyzingFragment, and both a failed and a closed ad finish
 * its activity unless that activity is already destroyed. With other kinds the owner is a Wrapper
 * whose value is a TaskHolder, and both outcomes hand the held ScanSession to
 * StorageAnalyzingFragment.completeDelivery, so the analysis result appears after the ad.
 * refreshProStatus does nothing for kind 1 and otherwise treats owner as an AccountProViewModel.
 */
package app.analyzer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfp.R;

import account.task.AccountManager;
import account.task.AccountProViewModel;
import ads.InterstitialState;
import coroutine.ActivityUtils;
import iap.IapManager;
import prostatus.AccountState;
import scan.ScanSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import worker.TaskHolder;
import wrap.Wrapper;

public final class DialogCloseListener implements InterstitialState {
    public final int kind;
    public final Object owner;

    public DialogCloseListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onAdFailed() {
        switch (this.kind) {
            case 0:
                // A failed ad takes the same path as a closed one, so the activity is finished
                // either way.
                onAdClosed();
                return;
            default: {
                TaskHolder taskHolder = (TaskHolder) ((Wrapper) this.owner).value;
                StorageAnalyzingFragment.completeDelivery((StorageAnalyzingFragment) taskHolder.owner,
                        (ScanSession) taskHolder.payload);
                return;
            }
        }
    }

    @Override
    public void onAdShown() {
    }

    public void refreshProStatus() {
        switch (this.kind) {
            case 1:
                return;
            default: {
                MutableLiveData proState = ((AccountProViewModel) this.owner).proState;
                IapManager iapManager = IapManager.INSTANCE;
                String token = iapManager.prefs.getString("key_huawei_order_token", null);
                AccountManager accountManager = AccountManager.INSTANCE;
                // A blank token counts as absent, so a value of only spaces leads to the
                // unknown-source message rather than the bind recommendation.
                boolean hasToken = token != null && !StringsKt.isBlank(token);
                AccountState state;
                // An available VIP on the logged-in user wins over any purchase state and yields
                // the same plain state as having no pro at all.
                if (AccountManager.isLoggedIn()) {
                    User user = AccountManager.getUser();
                    Intrinsics.checkNotNull(user);
                    if (user.getVip().getAvailable()) {
                        state = new AccountState(null, false, false, false, null, 63);
                    } else if (iapManager.isProActivated()) {
                        // Logged in with a pro purchase: with a stored order token the state
                        // carries a bind recommendation and the token; without one it reports pro
                        // of unknown source.
                        if (hasToken) {
                            state = new AccountState(DeviceInfoApp.instance.getString(R.string.recommend_huawei_pro_bind_to_account_logged),
                                    false, false, true, token, 22);
                        } else {
                            state = new AccountState(DeviceInfoApp.instance.getString(R.string.activated_pro_but_unknown_source),
                                    false, false, false, null, 62);
                        }
                    } else {
                        state = new AccountState(null, false, false, false, null, 63);
                    }
                } else if (iapManager.isProActivated()) {
                    if (hasToken) {
                        state = new AccountState(DeviceInfoApp.instance.getString(R.string.recommend_huawei_pro_bind_to_account),
                                true, true, false, token, 24);
                    } else {
                        state = new AccountState(DeviceInfoApp.instance.getString(R.string.activated_pro_but_unknown_source),
                                false, false, false, null, 62);
                    }
                } else {
                    state = new AccountState(null, false, false, false, null, 63);
                }
                // postValue allows this to run off the main thread; observers receive the latest
                // value later on the main thread.
                proState.postValue(state);
                return;
            }
        }
    }

    @Override
    public void onAdClosed() {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (StorageAnalyzingFragment) this.owner;
                if (!ActivityUtils.isDestroyed(fragment.getActivity())) {
                    fragment.requireActivity().finish();
                }
                return;
            }
            default: {
                TaskHolder taskHolder = (TaskHolder) ((Wrapper) this.owner).value;
                StorageAnalyzingFragment.completeDelivery((StorageAnalyzingFragment) taskHolder.owner,
                        (ScanSession) taskHolder.payload);
                return;
            }
        }
    }
}
