package account.register;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Sends the verification code to the typed e-mail (api/get_vcode, vtype 1 register / 2 reset). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class SyncCountCoroutine implements Function2 {
    public final String email;
    public final int vtype;
    public final VerifyCodeViewModel viewModel;

    public SyncCountCoroutine(String email, int vtype, VerifyCodeViewModel viewModel, Continuation completion) {
        this.email = email;
        this.vtype = vtype;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.requestEmailCode(viewModel, email, vtype, (Continuation) continuation);
    }
}
