package viewmodel;

import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.wxapi.WXPayEntryActivity;
import com.braronor.deviceinfp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user the server sent after a WeChat payment: pro is shown as bought only when the server
 * made the user VIP; otherwise the payment is not confirmed. The screen then closes.
 */
public final class PayResultObserver implements Function1 {
    private final WXPayEntryActivity activity;

    public PayResultObserver(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        User user = (User) value;
        boolean vip = user != null && user.getVip() != null && user.getVip().getAvailable();
        activity.showToast(vip ? R.string.pro_version_activaed : R.string.pay_not_confirmed);
        activity.finish();
        return Unit.INSTANCE;
    }
}
