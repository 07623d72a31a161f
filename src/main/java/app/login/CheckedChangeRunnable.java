package app.login;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Log in with the Huawei ID code (api/login ltype 3); launched when the Huawei sign-in hands a code back. The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class CheckedChangeRunnable implements Function2 {
    public final String authCode;
    public final LoginViewModel viewModel;

    public CheckedChangeRunnable(String authCode, LoginViewModel viewModel, Continuation completion) {
        this.authCode = authCode;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.loginWithHuawei(viewModel, authCode, (Continuation) continuation);
    }
}
