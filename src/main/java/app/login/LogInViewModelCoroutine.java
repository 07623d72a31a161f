/*
 * A flow-step suspend lambda that, when run, calls androidx.activity.result.b.A with true and the
 * view model's loginState, and finishes without suspending.
 */
package app.login;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LogInViewModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel viewModel;

    public LogInViewModelCoroutine(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogInViewModelCoroutine(this.viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation. The
        // FlowCollector argument is not stored.
        LogInViewModelCoroutine coroutine = (LogInViewModelCoroutine) create((FlowCollector) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // Runs the body directly and always returns Unit, never a suspension marker.
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        androidx.activity.result.b.A(true, this.viewModel.loginState);
        return Unit.INSTANCE;
    }
}
