/*
 * Handles a flow collector and throwable pair by passing false together with
 * CodeViewModel.loadingState to androidx.activity.result.b.A. invoke takes the collector, a
 * throwable and a continuation, and forwards the last two to invokeErrorSuspend. That method
 * creates a new instance with the same view model and state and runs invokeSuspend on it with
 * Unit. The throwable is never stored or inspected, so a normal end and a failure are treated the
 * same way.
 */
package account.register;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ErrorResetCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Every value, including 0 and 1, leads invokeSuspend to the same call; the number only
     * chooses which copy invokeErrorSuspend makes.
     */
    public final int state;
    public final CodeViewModel viewModel;

    public ErrorResetCoroutine(CodeViewModel codeViewModel, Continuation completion, int state) {
        super(3, completion);
        this.state = state;
        this.viewModel = codeViewModel;
    }

    @Override
    public final Object invoke(Object collectorValue, Object throwable, Object completion) {
        switch (this.state) {
            case 0: {
                FlowCollector collector = (FlowCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Continuation) completion);
            }
            case 1: {
                FlowCollector collector = (FlowCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Continuation) completion);
            }
            default: {
                FlowCollector collector = (FlowCollector) collectorValue;
                return invokeErrorSuspend((Throwable) throwable, (Continuation) completion);
            }
        }
    }

    public final Object invokeErrorSuspend(Throwable throwable, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        // The throwable is dropped here; the new instance never sees it.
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
        Unit unit = Unit.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // This pairs with SetEnabledAction and SetEnabledAction2, which make the same call
                // on the same loadingState with true.
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                androidx.activity.result.b.A(false, codeViewModel.loadingState);
                return unit;
        }
    }
}
