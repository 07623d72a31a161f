/*
 * Acts as a flow start action for a VerifyCodeViewModel that hands true and the view model's
 * loadingState to b.A. invoke ignores the collector, builds a fresh instance through create and
 * runs invokeSuspend once, synchronously, then returns Unit. It matches ShowProgressCoroutine
 * except that it is bound to VerifyCodeViewModel.
 */
package account.register;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifyCodeViewModel viewModel;

    public ShowLoadingCoroutine(VerifyCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        // The cast only holds because create returns a ShowLoadingCoroutine; the collector itself
        // is dropped there.
        ShowLoadingCoroutine coroutine = (ShowLoadingCoroutine) create((FlowCollector) flowCollector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        // The resumption value is Unit, so the check is a no-op on this path.
        ResultKt.throwOnFailure(any);
        androidx.activity.result.b.A(true, this.viewModel.loadingState);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowLoadingCoroutine(this.viewModel, continuation);
    }
}
