/*
 * One listener class serves every button of the pro screen, the button picked by the kind given at
 * construction; onClick fetches the activity's view model on each click and switches on kind.
 * Actions that need an account check AccountManager.isLoggedIn at click time and open the
 * activity's log-in launcher when no one is signed in.
 */
package account.task;

import android.view.View;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

import prostatus.AccountState;
import util.BuildFlags;

/**
 * AccountProActivity's buttons: 0 privacy policy, 1 terms of service, 2 restore, 3 log in,
 * 4 purchase, 5 the tip's log in, 6 the tip's register, 7 the tip's restore (binds the store
 * order the tip names, else restores).
 */
public final class ActionClickListener implements View.OnClickListener {
    private final AccountProActivity activity;
    private final int kind;

    public ActionClickListener(AccountProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AccountProViewModel viewModel = activity.getViewModel();
        // Kind 7 and any other unlisted kind reach the default branch, which binds only when the
        // current proState is an AccountState with showBind set and a user is signed in; a tip
        // with showBind true while signed out opens log in instead.
        switch (kind) {
            case 0:
                BuildFlags.openPrivacyPolicy(activity);
                return;
            case 1:
                BuildFlags.openTermsOfService(activity);
                return;
            case 2:
                restoreOrLogin(viewModel);
                return;
            case 3:
            case 5:
                activity.loginLauncher.launch(Boolean.TRUE);
                return;
            case 4:
                AccountProActivity.purchaseOrLogin(activity);
                return;
            case 6:
                activity.registerLauncher.launch(Boolean.TRUE);
                return;
            default: {
                Object state = viewModel.proState.getValue();
                if (state instanceof AccountState && ((AccountState) state).showBind && AccountManager.isLoggedIn()) {
                    viewModel.bindOrder(((AccountState) state).orderToken);
                } else {
                    restoreOrLogin(viewModel);
                }
            }
        }
    }

    private void restoreOrLogin(AccountProViewModel viewModel) {
        if (AccountManager.isLoggedIn()) {
            viewModel.restore();
        } else {
            activity.loginLauncher.launch(Boolean.TRUE);
        }
    }
}
