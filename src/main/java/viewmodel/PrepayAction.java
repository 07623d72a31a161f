package viewmodel;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Asks the server for the user after a WeChat payment (api/user_info_after_wxpay). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class PrepayAction implements Function2 {
    public final String token;
    public final String prepayId;
    public final PayViewModel viewModel;

    public PrepayAction(String token, String prepayId, PayViewModel viewModel, Continuation completion) {
        this.token = token;
        this.prepayId = prepayId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.userInfoAfterPay(viewModel, token, prepayId, (Continuation) continuation);
    }
}
