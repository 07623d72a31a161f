/*
 * Reacts to the redeem outcome flag. It closes the redeem dialog and, only when the flag is true,
 * shows a follow-up alert with a single confirm button.
 */
package app.redeem;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RedeemResultLambda extends Lambda implements Function1 {
    public final RedeemCodeDialog fragment;

    public RedeemResultLambda(RedeemCodeDialog redeemCodeDialog) {
        super(1);
        this.fragment = redeemCodeDialog;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean bool = (Boolean) p0;
        RedeemCodeDialog redeemCodeDialog = this.fragment;
        // Dismissal comes first, so a null flag still closes the dialog before the null check
        // throws.
        redeemCodeDialog.dismiss();
        Intrinsics.checkNotNullExpressionValue(bool, "fromUserinfoSync");
        if (bool.booleanValue()) {
            // Outside touches are disabled on the shown alert, so only the confirm button closes
            // it.
            new AlertDialog.Builder(redeemCodeDialog.requireContext()).setTitle(R.string.redeem_code).setMessage(R.string.lifetime_user_no_needed_redeem_tip_use_code_future).setPositiveButton(R.string.confirm, null).show().setCanceledOnTouchOutside(false);
        }
        return Unit.INSTANCE;
    }
}
