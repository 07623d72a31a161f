/*
 * Serves as a three-argument suspend handler that takes a flow collector, a throwable and a
 * continuation, and reports errors for a VerifyCodeViewModel. kind selects the reaction: 0 passes
 * the throwable to VerifyCodeViewModel.handleError, and any other value posts its message text to
 * viewModel.message. invoke ignores the collector and calls invokeWithError. invokeWithError
 * creates a fresh instance with the error stored, then runs invokeSuspend synchronously once. The
 * error field must be set before invokeSuspend runs, because it is dereferenced there.
 */
package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ErrorHandlerCoroutine2 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final VerifyCodeViewModel viewModel;
    /**
     * Set by invokeWithError on the new instance just before invokeSuspend reads it.
     */
    public Throwable error;
    public ErrorHandlerCoroutine2(VerifyCodeViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invokeSuspend(Object any) {
        switch (kind) {
            case 0:
                ResultKt.throwOnFailure(any);
                // Delegates formatting and any button reset to the view model.
                VerifyCodeViewModel.handleError(viewModel, error);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(any);
                // m.getMessage() below throws NullPointerException if error was never set.
                Throwable m = error;
                MutableLiveData mutableLiveData = viewModel.message;
                String string = m.getMessage();
                // Falls back to InfoRows.describe with the "error@" prefix when the throwable has
                // no message.
                mutableLiveData.postValue(string == null ? InfoRows.describe(m, "error@") : string);
                return Unit.INSTANCE;
        }
    }
    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        switch (kind) {
            case 0:
                {
                    // The collector is cast but not used; both branches only forward the
                    // throwable.
                    FlowCollector $this$flow = (FlowCollector) collector;
                    return invokeWithError((Throwable) throwable, (Continuation) continuation);
                }
            default:
                {
                    FlowCollector $this$flow = (FlowCollector) collector;
                    return invokeWithError((Throwable) throwable, (Continuation) continuation);
                }
        }
    }
    public final Object invokeWithError(Throwable throwable, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    // Kind 0 stays 0, so the created instance routes to handleError.
                    ErrorHandlerCoroutine2 coroutine = new ErrorHandlerCoroutine2(viewModel, continuation, 0);
                    coroutine.error = throwable;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    // Any non-zero kind is normalised to 1, which takes the same default branch in
                    // invokeSuspend.
                    ErrorHandlerCoroutine2 coroutine = new ErrorHandlerCoroutine2(viewModel, continuation, 1);
                    coroutine.error = throwable;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }
    /**
     * Fixed by the constructor and decides the branch in all three methods.
     */
    public final int kind;
}
