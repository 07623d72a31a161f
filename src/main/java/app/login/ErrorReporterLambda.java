/*
 * Three-argument suspend callback for a flow error: invoke drops the collector, handleError builds
 * a fresh lambda carrying the throwable, and that lambda's invokeSuspend posts it through
 * LoginViewModel.showError before Unit is returned. It all runs synchronously on the calling
 * thread.
 */
package app.login;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

/**
 * Reports a flow error through LoginViewModel.showError (both variants).
 */
public final class ErrorReporterLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final LoginViewModel viewModel;
    /**
     * Set only on the copy made in handleError; the instance whose invoke is called keeps it null.
     */
    public Throwable error;
    /**
     * Chooses a switch branch; any non-zero value takes the same path as 1, and both branches act
     * alike.
     */
    public final int variant;

    public ErrorReporterLambda(LoginViewModel viewModel, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    public final Object handleError(Throwable throwable, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                ErrorReporterLambda lambda = new ErrorReporterLambda(viewModel, completion, 0);
                lambda.error = throwable;
                // Runs the copy to completion at once with Unit, so its result check passes and
                // the error is shown before this returns.
                lambda.invokeSuspend(unit);
                return unit;
            default:
                ErrorReporterLambda lambda1 = new ErrorReporterLambda(viewModel, completion, 1);
                lambda1.error = throwable;
                lambda1.invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * The collector cast only checks the type: a first argument that is not a FlowCollector throws
     * ClassCastException, and the second must be a Throwable.
     */
    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        switch (variant) {
            case 0:
                FlowCollector collector = (FlowCollector) flowCollector;
                return this.handleError((Throwable) throwable, (Continuation) continuation);
            default:
                FlowCollector collector1 = (FlowCollector) flowCollector;
                return this.handleError((Throwable) throwable, (Continuation) continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                // throwOnFailure throws only when result is a failed Result; the Unit passed from
                // handleError goes straight through.
                ResultKt.throwOnFailure(result);
                LoginViewModel.showError(viewModel, error);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                LoginViewModel.showError(viewModel, error);
                return unit;
        }
    }
}
