package app.login;

import app.flow.FlowCollector;
import core.UnitValue;
import coroutines.context.Continuation;
import coroutines.impl.SuspendLambda;
import functions.Operation2;
import livedata.LiveDataUtils;
import v4.AppConfig;

/**
 * Counterpart of HideLoadingLambda. It posts true to the same loginState that HideLoadingLambda
 * sets back to false.
 */
public final class ShowLoadingLambda extends SuspendLambda implements Operation2 {
    public final LoginViewModel viewModel;
    public ShowLoadingLambda(LoginViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object flowCollector, Continuation completion) {
        // The collector is not kept. Each call gets a fresh instance bound only to the view model.
        return new ShowLoadingLambda(viewModel, completion);
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        ShowLoadingLambda lambda = (ShowLoadingLambda) this.create((FlowCollector) flowCollector, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppConfig.throwOnFailure(result);
        LiveDataUtils.postFlag(true, viewModel.loginState);
        return UnitValue.INSTANCE;
    }
}
