/*
 * Two-argument suspend callback that ignores its collector and hands true, together with the view
 * model's loginState, to b.A. It runs a fresh copy's invokeSuspend at once and returns Unit.
 */
package app.login;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowLoadingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel viewModel;
    public ShowLoadingLambda(LoginViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object flowCollector, Continuation completion) {
        // The collector argument is dropped; only the view model is carried into the copy.
        return new ShowLoadingLambda(viewModel, completion);
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        ShowLoadingLambda lambda = (ShowLoadingLambda) this.create((FlowCollector) flowCollector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Unit passes this check; a failed Result would be thrown before loginState is used.
        ResultKt.throwOnFailure(result);
        androidx.activity.result.b.A(true, viewModel.loginState);
        return Unit.INSTANCE;
    }
}
