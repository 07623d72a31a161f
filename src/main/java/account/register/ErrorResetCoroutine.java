package account.register;

import continuation.Completion;
import core.UnitValue;
import flow.ValueCollector;
import functions.Operation3;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * Error-stage handler that passes false to loadingState. States 0, 1 and any other value all
 * behave the same. The throwable it receives is never used.
 */
public final class ErrorResetCoroutine extends SuspendBlock implements Operation3 {
    public final int state;
    public final CodeViewModel viewModel;

    public ErrorResetCoroutine(CodeViewModel codeViewModel, Completion completion, int state) {
        super(3, completion);
        this.state = state;
        this.viewModel = codeViewModel;
    }

    @Override
    public final Object invoke(Object collectorValue, Object throwable, Object completion) {
        // All branches are identical, and the throwable is passed on only to be dropped.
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
     * Builds a fresh instance with the state set to 0, 1 or 2 and runs it at once. The throwable
     * is discarded.
     */
    public final Object invokeErrorSuspend(Throwable throwable, Completion completion) {
        UnitValue unit = UnitValue.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (state) {
            case 0:
                new ErrorResetCoroutine(codeViewModel, completion, 0).invokeSuspend(unit);
                return unit;
            case 1:
                new ErrorResetCoroutine(codeViewModel, completion, 1).invokeSuspend(unit);
                return unit;
            default:
                new ErrorResetCoroutine(codeViewModel, completion, 2).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitValue unit = UnitValue.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (this.state) {
            case 0:
                // A failed resume result is rethrown before loadingState is touched.
                AppConfig.throwOnFailure(result);
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
            case 1:
                AppConfig.throwOnFailure(result);
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
            default:
                AppConfig.throwOnFailure(result);
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
        }
    }
}
