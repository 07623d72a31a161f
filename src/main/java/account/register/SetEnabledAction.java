/*
 * Coroutine block that takes a flow collector and passes true together with
 * CodeViewModel.loadingState to androidx.activity.result.b.A. ErrorResetCoroutine makes the
 * matching call with false. invoke builds a fresh instance through create and runs its
 * invokeSuspend with Unit at once, so the call happens synchronously.
 */
package account.register;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class SetEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CodeViewModel viewModel;

    public SetEnabledAction(CodeViewModel codeViewModel, Continuation completion) {
        super(2, completion);
        viewModel = codeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The collector argument is not kept; only the view model is carried into the new
        // instance.
        return new SetEnabledAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        SetEnabledAction setEnabledAction = (SetEnabledAction) create((FlowCollector) collector, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setEnabledAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The Unit passed from invoke is not a failure, so this check passes.
        ResultKt.throwOnFailure(result);
        androidx.activity.result.b.A(true, viewModel.loadingState);
        return Unit.INSTANCE;
    }
}
