package app.account;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Deletes the signed-in account (api/delete_account). The launch block of the view-model scope: (scope, continuation) -> the job.
 */
public final class DeleteAccountAction implements Function2 {
    public final String token;
    public final AccountViewModel viewModel;

    public DeleteAccountAction(String token, AccountViewModel viewModel, Continuation completion) {
        this.token = token;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.deleteAccount(viewModel, token, (Continuation) continuation);
    }
}
