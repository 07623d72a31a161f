package app.login;

import app.flow.FlowCollector;
import core.UnitValue;
import coroutines.context.Continuation;
import functions.Operation2;
import result.AppConfig;
import suspend.SuspendLambda;

/**
 * The FlowCollector passed to create is not kept. The body only sets loginState.
 */
public final class LogInViewModelCoroutine extends SuspendLambda implements Operation2 {
    public final LoginViewModel viewModel;

    public LogInViewModelCoroutine(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogInViewModelCoroutine(this.viewModel, continuation);
    }

    @Override // functions.Operation2
    public final Object invoke(Object obj, Object obj2) {
        LogInViewModelCoroutine coroutine = (LogInViewModelCoroutine) create((FlowCollector) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // Runs the body at once and returns Unit. The body never suspends, so nothing is returned
        // to the caller but Unit.
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before loginState is touched.
        AppConfig.throwOnFailure(obj);
        androidx.activity.result.b.A(true, this.viewModel.loginState);
        return UnitValue.INSTANCE;
    }
}
