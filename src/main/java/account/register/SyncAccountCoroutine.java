package account.register;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Registers the checked e-mail with the new password (api/register), then signs in. The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class SyncAccountCoroutine implements Function2 {
    public final String email;
    public final String vcode;
    public final String password;
    public final RegisterViewModel viewModel;

    public SyncAccountCoroutine(String email, String vcode, String password, RegisterViewModel viewModel, Continuation completion) {
        this.email = email;
        this.vcode = vcode;
        this.password = password;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.registerAccount(viewModel, email, vcode, password, (Continuation) continuation);
    }
}
