package app.login;

import app.flow.FlowCollector;
import core.UnitValue;
import coroutines.context.Continuation;
import coroutines.impl.SuspendLambda;
import functions.Operation3;
import v4.AppConfig;

/**
 * Reports a flow error: variant 0 through LoginViewModel.showError, any other variant through LoginErrorReporter.
 */
public final class ErrorReporterLambda extends SuspendLambda implements Operation3 {
    /**
     * Both variants capture the same view model; only the reporting path in invokeSuspend differs.
     */
    public final LoginViewModel viewModel;
    public Throwable error;
    public final int variant;

    public ErrorReporterLambda(LoginViewModel viewModel, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    /**
     * Runs the report at once on a fresh instance that carries the throwable, so this instance's
     * error field stays untouched and can serve repeated calls. Any variant other than 0 is copied
     * as 1.
     */
    public final Object handleError(Throwable throwable, Continuation completion) {
        UnitValue unit = UnitValue.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                ErrorReporterLambda lambda = new ErrorReporterLambda(viewModel, completion, 0);
                lambda.error = throwable;
                lambda.invokeSuspend(unit);
                return unit;
            default:
                ErrorReporterLambda lambda1 = new ErrorReporterLambda(viewModel, completion, 1);
                lambda1.error = throwable;
                lambda1.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        // The collector is only cast, never used. An argument that is not a FlowCollector still
        // fails the cast.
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
        UnitValue unit = UnitValue.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                AppConfig.throwOnFailure(result);
                LoginViewModel.showError(viewModel, error);
                return unit;
            default:
                AppConfig.throwOnFailure(result);
                LoginErrorReporter.report(viewModel, error);
                return unit;
        }
    }
}
