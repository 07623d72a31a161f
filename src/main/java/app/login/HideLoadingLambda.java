package app.login;

import app.flow.FlowCollector;
import core.UnitValue;
import coroutines.context.Continuation;
import coroutines.impl.SuspendLambda;
import functions.Operation3;
import livedata.LiveDataUtils;
import v4.AppConfig;

/**
 * Posts false to loginState. Both variants do the same thing, and the throwable is never read.
 */
public final class HideLoadingLambda extends SuspendLambda implements Operation3 {
    public final LoginViewModel viewModel;
    public final int variant;

    public HideLoadingLambda(LoginViewModel viewModel, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    /**
     * The throwable is dropped. Only a fresh instance is built and run at once, so the flag is
     * cleared the same way whether or not a throwable was passed.
     */
    public final Object handleError(Throwable throwable, Continuation completion) {
        UnitValue unit = UnitValue.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                HideLoadingLambda lambda = new HideLoadingLambda(viewModel, completion, 0);
                lambda.invokeSuspend(unit);
                return unit;
            default:
                HideLoadingLambda lambda2 = new HideLoadingLambda(viewModel, completion, 1);
                lambda2.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        // The collector is only cast. A wrong type throws ClassCastException before the flag is
        // cleared.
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
                LiveDataUtils.postFlag(false, viewModel.loginState);
                return unit;
            default:
                AppConfig.throwOnFailure(result);
                LiveDataUtils.postFlag(false, viewModel.loginState);
                return unit;
        }
    }
}
