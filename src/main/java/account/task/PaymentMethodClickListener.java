/*
 * Selects one of the two payment-method views and deselects the other, kind 0 picking WeChat and
 * kind 1 Huawei; any other kind deselects both. The activity then redraws the purchase button from
 * that selection.
 */
package account.task;

import android.view.View;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

import ui.layout.AccountProBinding;

/** Picks the payment method on AccountProActivity: 0 WeChat, 1 Huawei. */
public final class PaymentMethodClickListener implements View.OnClickListener {
    private final AccountProBinding binding;
    private final AccountProActivity activity;
    private final int kind;

    public PaymentMethodClickListener(AccountProBinding binding, AccountProActivity activity, int kind) {
        this.binding = binding;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        binding.payMethodWechat.setSelected(kind == 0);
        binding.payMethodHuawei.setSelected(kind == 1);
        activity.updatePurchaseButton();
    }
}
