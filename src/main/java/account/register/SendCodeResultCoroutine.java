/*
 * Handles the outcome of a request to send a verification code for a VerifyCodeViewModel. invoke
 * wraps the value in a new ResultWrapper, passes it to a fresh instance through create, and runs
 * invokeSuspend once synchronously. invokeSuspend first restores the code button to its idle
 * label. A success then starts the view model's code button timer and posts the success string to
 * message. A failure is passed to VerifyCodeViewModel.handleError.
 */
package account.register;

import kotlin.coroutines.Continuation;
import base.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.braronor.deviceinfp.R;

public final class SendCodeResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifyCodeViewModel viewModel;

    public SendCodeResultCoroutine(VerifyCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object resultWrapper, Object continuation) {
        Object value = ((ResultWrapper) resultWrapper).value;
        SendCodeResultCoroutine coroutine = (SendCodeResultCoroutine) this.create(new ResultWrapper(value), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object value = ((ResultWrapper) this.result).value;
        VerifyCodeViewModel viewModel = this.viewModel;
        // Runs before the outcome check, so the busy state set by LoadingStateCoroutine is cleared
        // on both success and failure; on success the timer's ticks then replace this label.
        viewModel.codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
        // A Result.Failure maps to null, so the timer and success message only follow a Unit
        // value.
        Unit success = (Unit) (value instanceof Failure ? null : value);
        if (success != null) {
            viewModel.codeButtonTimer.start();
            String string = BaseViewModel.getString(R.string.send_verify_code_success);
            viewModel.message.postValue(string);
        }
        // A non-null throwable means the send failed, and handleError decides what the user sees.
        Throwable error = ResultWrapper.exceptionOf(value);
        if (error != null) {
            VerifyCodeViewModel.handleError(viewModel, error);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SendCodeResultCoroutine coroutine = new SendCodeResultCoroutine(this.viewModel, continuation);
        coroutine.result = value;
        return coroutine;
    }

    /**
     * Set only by create and read in invokeSuspend.
     */
    public Object result;
}
