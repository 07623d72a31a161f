package account.register;

import continuation.Completion;
import core.UnitValue;
import flow.ValueCollector;
import functions.Operation3;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * One class serves three error paths, chosen by state. 0 goes to handleSendCodeError, 1 to
 * handleVerifyError, and any other value to handleErrorMessage.
 */
public final class ErrorHandlerCoroutine extends SuspendBlock implements Operation3 {
    public Throwable error;
    public final int state;
    public final CodeViewModel viewModel;

    public ErrorHandlerCoroutine(CodeViewModel codeViewModel, Completion completion, int state) {
        super(3, completion);
        this.state = state;
        this.viewModel = codeViewModel;
    }

    @Override
    public final Object invoke(Object collectorValue, Object throwable, Object completion) {
        // All three branches are identical. The state only matters once invokeErrorSuspend and
        // invokeSuspend branch on it.
        switch (this.state) {
            case 0: {
                ValueCollector collector = (ValueCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Completion) completion);
            }
            case 1: {
                ValueCollector collector = (ValueCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Completion) completion);
            }
            default: {
                ValueCollector collector = (ValueCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Completion) completion);
            }
        }
    }

    /**
     * Builds a new instance with the same state and the caught throwable, then runs it at once.
     * This instance's own error field is left as it was. Any state above 1 becomes 2 in the copy.
     */
    public final Object invokeErrorSuspend(Throwable throwable, Completion completion) {
        ErrorHandlerCoroutine errorHandlerCoroutine;
        UnitValue unit = UnitValue.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (state) {
            case 0:
                errorHandlerCoroutine = new ErrorHandlerCoroutine(codeViewModel, completion, 0);
                errorHandlerCoroutine.error = throwable;
                errorHandlerCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                errorHandlerCoroutine = new ErrorHandlerCoroutine(codeViewModel, completion, 1);
                errorHandlerCoroutine.error = throwable;
                errorHandlerCoroutine.invokeSuspend(unit);
                return unit;
            default:
                errorHandlerCoroutine = new ErrorHandlerCoroutine(codeViewModel, completion, 2);
                errorHandlerCoroutine.error = throwable;
                errorHandlerCoroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitValue unit = UnitValue.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (this.state) {
            case 0:
                // A failed resume result is rethrown before any error reaches the view model.
                AppConfig.throwOnFailure(result);
                // error is only set by invokeErrorSuspend. An instance run any other way passes
                // null here.
                CodeViewModel.handleSendCodeError(codeViewModel, this.error);
                return unit;
            case 1:
                AppConfig.throwOnFailure(result);
                CodeViewModel.handleVerifyError(codeViewModel, this.error);
                return unit;
            default:
                AppConfig.throwOnFailure(result);
                CodeViewModel.handleErrorMessage(codeViewModel, this.error);
                return unit;
        }
    }
}
