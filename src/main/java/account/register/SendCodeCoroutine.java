package account.register;

import base.BaseViewModel;
import com.braronor.deviceinfp.R;
import continuation.Completion;
import core.Failure;
import core.Outcome;
import core.UnitValue;
import functions.Operation2;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * Handles the Outcome of a send-code request. On success it starts resendTimer and posts the
 * success message. On failure it passes the error to handleSendCodeError.
 */
public final class SendCodeCoroutine extends SuspendBlock implements Operation2 {
    public Object result;
    public final CodeViewModel viewModel;

    public SendCodeCoroutine(CodeViewModel codeViewModel, Completion completion) {
        super(2, completion);
        this.viewModel = codeViewModel;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        SendCodeCoroutine sendCodeCoroutine = new SendCodeCoroutine(this.viewModel, completion);
        sendCodeCoroutine.result = value;
        return sendCodeCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The incoming value is rewrapped in a new Outcome and stored as result before the block
        // runs.
        SendCodeCoroutine sendCodeCoroutine = (SendCodeCoroutine) create(new Outcome(((Outcome) value).value), (Completion) completion);
        UnitValue unit = UnitValue.INSTANCE;
        sendCodeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        AppConfig.throwOnFailure(resumeValue);
        Object outcomeValue = ((Outcome) result).value;
        // A Failure marks a failed request. Any other value is cast to UnitValue, so a success
        // carrying another type throws ClassCastException.
        UnitValue unit = outcomeValue instanceof Failure ? null : (UnitValue) outcomeValue;
        CodeViewModel codeViewModel = this.viewModel;
        if (unit != null) {
            codeViewModel.resendTimer.start();
            codeViewModel.message.postValue(BaseViewModel.getString(R.string.send_verify_code_success));
        }
        // The failure check runs after the success branch, whether or not that branch ran.
        Throwable error = Outcome.exceptionOrNull(outcomeValue);
        if (error != null) {
            CodeViewModel.handleSendCodeError(codeViewModel, error);
        }
        return UnitValue.INSTANCE;
    }
}
