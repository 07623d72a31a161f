package app.login;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Log in with e-mail and password (api/login ltype 1); launched by the log-in button. The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class RegisterCoroutine implements Function2 {
    public final String email;
    public final String password;
    public final LoginViewModel viewModel;

    public RegisterCoroutine(String email, String password, LoginViewModel viewModel, Continuation completion) {
        this.email = email;
        this.password = password;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.loginWithPassword(viewModel, email, password, (Continuation) continuation);
    }
}
