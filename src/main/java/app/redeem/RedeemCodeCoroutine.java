package app.redeem;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Redeems a VIP code (api/userinfo, then api/redeem). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class RedeemCodeCoroutine implements Function2 {
    public final String token;
    public final String code;
    public final RedeemViewModel viewModel;

    public RedeemCodeCoroutine(String token, String code, RedeemViewModel viewModel, Continuation completion) {
        this.token = token;
        this.code = code;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.redeemCode(viewModel, token, code, (Continuation) continuation);
    }
}
