package account.register;

import base.BaseViewModel;
import com.braronor.deviceinfp.R;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Handles the ResultWrapper of a send-code request. On success it starts resendTimer and posts the
 * success message. On failure it passes the error to handleSendCodeError.
 */
public final class SendCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CodeViewModel viewModel;

    public SendCodeCoroutine(CodeViewModel codeViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = codeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SendCodeCoroutine sendCodeCoroutine = new SendCodeCoroutine(this.viewModel, completion);
        sendCodeCoroutine.result = value;
        return sendCodeCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The incoming value is rewrapped in a new ResultWrapper and stored as result before the block
        // runs.
        SendCodeCoroutine sendCodeCoroutine = (SendCodeCoroutine) create(new ResultWrapper(((ResultWrapper) value).value), (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        sendCodeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        Object outcomeValue = ((ResultWrapper) result).value;
        // A Failure marks a failed request. Any other value is cast to Unit, so a success
        // carrying another type throws ClassCastException.
        Unit unit = outcomeValue instanceof Failure ? null : (Unit) outcomeValue;
        CodeViewModel codeViewModel = this.viewModel;
        if (unit != null) {
            codeViewModel.resendTimer.start();
            codeViewModel.message.postValue(BaseViewModel.getString(R.string.send_verify_code_success));
        }
        // The failure check runs after the success branch, whether or not that branch ran.
        Throwable error = ResultWrapper.exceptionOrNull(outcomeValue);
        if (error != null) {
            CodeViewModel.handleSendCodeError(codeViewModel, error);
        }
        return Unit.INSTANCE;
    }
}
