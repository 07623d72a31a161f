package viewmodel;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Binds WeChat to the signed-in account (api/bind_wechat). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class BindAccountAction implements Function2 {
    public final String token;
    public final String code;
    public final LoginViewModel viewModel;

    public BindAccountAction(String token, String code, LoginViewModel viewModel, Continuation completion) {
        this.token = token;
        this.code = code;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.bindWechat(viewModel, token, code, (Continuation) continuation);
    }
}
