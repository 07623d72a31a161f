/*
 * A one-argument callback whose action is fixed by the index given at construction, so one class
 * can serve as several different observers of the same delete-account activity. Each call casts
 * its argument to the type that index expects and acts on the stored activity.
 */
package app.account;

import app.state.LoadingData;
import app.ui.AppUtils;
import app.ui.dialog.LoadingDialogFragment;
import kotlin.Unit;
import com.braronor.deviceinfo.pro.account.delete.DeleteAccountActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer callbacks of the delete-account screen: 0 shows a message,
 * 1 toggles the loading dialog, anything else closes the screen.
 */
public final class AccountActionHandler extends Lambda implements Function1 {

    /**
     * Chooses the branch in invoke for the lifetime of this instance; an argument of the wrong
     * type for that branch fails with ClassCastException.
     */
    public final /* synthetic */ int index;
    public final /* synthetic */ DeleteAccountActivity activity;

    public /* synthetic */ AccountActionHandler(DeleteAccountActivity activity, int index) {
        super(1);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int index = this.index;
        DeleteAccountActivity activity = this.activity;
        switch (index) {
            case 0: {
                String bannerText = (String) obj;
                activity.showMessage(bannerText);
                return unitValue;
            }
            case 1: {
                LoadingData loadingData = (LoadingData) obj;
                // A true flag shows the default loading dialog on the activity and a false flag
                // dismisses it.
                if (loadingData.show) {
                    AppUtils appUtils = LoadingDialogFragment.DEFAULT_KEY;
                    AppUtils.showDefaultLoading(activity);
                } else {
                    AppUtils appUtils = LoadingDialogFragment.DEFAULT_KEY;
                    AppUtils.dismissLoading(activity);
                }
                return unitValue;
            }
            default: {
                // The Boolean's value is never checked, so true and false both finish the
                // activity.
                Boolean bool = (Boolean) obj;
                activity.finish();
                return unitValue;
            }
        }
    }
}
