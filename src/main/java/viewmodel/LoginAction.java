package viewmodel;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * WeChat sign-in with the SendAuth code (api/login ltype 2). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class LoginAction implements Function2 {
    public final String code;
    public final LoginViewModel viewModel;

    public LoginAction(String code, LoginViewModel viewModel, Continuation completion) {
        this.code = code;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.loginWithWechat(viewModel, code, (Continuation) continuation);
    }
}
