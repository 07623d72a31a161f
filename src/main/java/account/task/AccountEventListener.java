package account.task;

import base.BaseActivity;

/**
 * A screen registered with AccountManager. type says which screen target is (0 AccountActivity,
 * 1 AccountProActivity, 2 LogInActivity, other SettingsActivity); TaskRunnable 20/21 dispatch on it.
 */
public final class AccountEventListener implements AccountListener {
    public final BaseActivity target;
    public final int type;

    public AccountEventListener(BaseActivity target, int type) {
        this.target = target;
        this.type = type;
    }
}
