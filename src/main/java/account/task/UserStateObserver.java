/*
 * Two observers of the account screen share this Function1 class: kind 0 casts the value to
 * LoadingData and shows or dismisses the loading dialog by its show flag, and any other kind
 * passes the value as a String message to the activity.
 */
package account.task;

import com.braronor.deviceinfo.pro.account.AccountActivity;

import app.state.LoadingData;
import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** AccountActivity's observers: 0 the loading state (dialog), 1 a message. */
public final class UserStateObserver implements Function1 {
    private final AccountActivity activity;
    private final int kind;

    public UserStateObserver(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            if (((LoadingData) value).show) {
                AppUtils.showDefaultLoading(activity);
            } else {
                AppUtils.dismissLoading(activity);
            }
        } else {
            activity.showMessage((String) value);
        }
        return Unit.INSTANCE;
    }
}
