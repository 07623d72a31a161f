/*
 * Turns a throwable handed to a three-argument suspend lambda (collector, throwable, continuation)
 * into an error report on RegisterViewModel. invoke ignores the collector and calls
 * createAndResume. That method builds a fresh instance of the same kind, stores the throwable in
 * it and runs invokeSuspend at once with Unit, returning Unit without suspending. Kind 0 passes
 * the throwable to RegisterViewModel.handleError; any other kind posts a message string to
 * errorMessage directly.
 */
package account.register;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;

// Reports a flow error to the view model
public final class ErrorHandlerCoroutine3 extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only on the fresh instance inside createAndResume, right before invokeSuspend reads it.
     */
    public Throwable error;
    public final int kind;
    public final RegisterViewModel viewModel;

    public ErrorHandlerCoroutine3(RegisterViewModel registerViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.viewModel = registerViewModel;
    }

    /**
     * A new instance per call leaves this lambda's own error field untouched, so the same lambda
     * can be invoked again.
     */
    public final Object createAndResume(Throwable th, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                ErrorHandlerCoroutine3 errorHandlerCoroutine3 = new ErrorHandlerCoroutine3(registerViewModel, continuation, 0);
                errorHandlerCoroutine3.error = th;
                errorHandlerCoroutine3.invokeSuspend(unitValue);
                return unitValue;
            default:
                ErrorHandlerCoroutine3 errorHandlerCoroutine32 = new ErrorHandlerCoroutine3(registerViewModel, continuation, 1);
                errorHandlerCoroutine32.error = th;
                errorHandlerCoroutine32.invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                return createAndResume((Throwable) obj2, (Continuation) obj3);
            default:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                return createAndResume((Throwable) obj2, (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String formatError;
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rethrows if the resume value is a Result failure; the Unit passed by
                // createAndResume goes through.
                ResultKt.throwOnFailure(obj);
                RegisterViewModel.handleError(registerViewModel, this.error);
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                Throwable th = this.error;
                MutableLiveData mutableLiveData = registerViewModel.errorMessage;
                String message = th.getMessage();
                if (message == null) {
                    // Used only when the throwable has no message, so a null message never reaches
                    // the LiveData.
                    formatError = app.appinfo.InfoRows.formatError(th, "error@");
                } else {
                    formatError = message;
                }
                // postValue lets this run off the main thread; if several values are posted before
                // the main thread handles them, observers see only the last.
                mutableLiveData.postValue(formatError);
                return unitValue;
        }
    }
}
