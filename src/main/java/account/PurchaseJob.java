package account;

import account.api.AccountJobs;
import account.task.AccountProViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * WeChat purchase of the shown SKU (api/wxpay, then the PayReq to WeChat). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class PurchaseJob implements Function2 {
    public final AccountProViewModel viewModel;
    public final String token;

    public PurchaseJob(AccountProViewModel viewModel, String token, Continuation completion) {
        this.viewModel = viewModel;
        this.token = token;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.purchase(viewModel, token, (Continuation) continuation);
    }
}
