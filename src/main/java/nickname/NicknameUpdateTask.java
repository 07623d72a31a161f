/*
 * Coroutine launch block that forwards the token and nickname, with the view model, to
 * AccountJobs.editNickname, and returns that call's result to the coroutine machinery.
 */
package nickname;

import account.api.AccountJobs;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Saves the new nickname (api/edit_userinfo). The launch block of the view-model scope. */
public final class NicknameUpdateTask implements Function2 {
    public final String token;
    public final String nickname;
    public final NicknameViewModel viewModel;

    /**
     * The completion argument is not stored; invoke uses the continuation it receives.
     */
    public NicknameUpdateTask(String token, String nickname, NicknameViewModel viewModel, Continuation completion) {
        this.token = token;
        this.nickname = nickname;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AccountJobs.editNickname(viewModel, token, nickname, (Continuation) continuation);
    }
}
