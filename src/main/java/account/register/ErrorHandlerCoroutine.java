/*
 * Routes a throwable caught from a Kotlin flow to one of three error handlers on CodeViewModel,
 * chosen by the state number fixed at construction. invoke receives the flow collector, the
 * throwable and a continuation, and passes the last two to invokeErrorSuspend. That method builds
 * a fresh instance with the same view model and state, stores the throwable in its error field,
 * and runs invokeSuspend on it at once with Unit. The handler therefore runs synchronously, and
 * Unit is returned to the caller.
 */
package account.register;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only on the copy made by invokeErrorSuspend, and read by invokeSuspend; on an instance
     * never given an error, the field keeps its default null and that is what the handler
     * receives.
     */
    public Throwable error;
    /**
     * 0 selects handleSendCodeError, 1 selects handleVerifyError, and any other value selects
     * handleErrorMessage.
     */
    public final int state;
    public final CodeViewModel viewModel;

    public ErrorHandlerCoroutine(CodeViewModel codeViewModel, Continuation completion, int state) {
        super(3, completion);
        this.state = state;
        this.viewModel = codeViewModel;
    }

    @Override
    public final Object invoke(Object collectorValue, Object throwable, Object completion) {
        // All three branches cast and forward in the same way; the state only decides the outcome
        // in invokeSuspend.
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
        ErrorHandlerCoroutine errorHandlerCoroutine;
        Unit unit = Unit.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        // The copy keeps the same state, except that any value other than 0 or 1 becomes 2, which
        // still reaches the same default handler.
        switch (state) {
            case 0:
                errorHandlerCoroutine = new ErrorHandlerCoroutine(codeViewModel, completion, 0);
                errorHandlerCoroutine.error = throwable;
                // The return value of invokeSuspend is dropped; passing Unit means throwOnFailure
                // finds no failure and the handler runs.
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
        Unit unit = Unit.INSTANCE;
        CodeViewModel codeViewModel = this.viewModel;
        switch (this.state) {
            case 0:
                // When this is reached from invokeErrorSuspend, result is Unit and this check
                // passes.
                ResultKt.throwOnFailure(result);
                CodeViewModel.handleSendCodeError(codeViewModel, this.error);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                CodeViewModel.handleVerifyError(codeViewModel, this.error);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                CodeViewModel.handleErrorMessage(codeViewModel, this.error);
                return unit;
        }
    }
}
