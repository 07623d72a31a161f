/*
 * A two-argument suspend lambda taking a flow collector. Each invoke builds a fresh instance
 * through create, then runs invokeSuspend at once, which passes true with the view model's
 * messageData to b.A. For the same AccountViewModel, CompletionCoroutine kind 0 passes false with
 * that live data, so the two act as a start and finish pair.
 */
package app.account;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final /* synthetic */ AccountViewModel viewModel;

    public LoadingCoroutine(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadingCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast only checks the collector's type; create keeps just the view model, not the
        // collector.
        LoadingCoroutine coroutine = (LoadingCoroutine) create((FlowCollector) obj, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the Unit passed by invoke, so this does not throw.
        ResultKt.throwOnFailure(obj);
        androidx.activity.result.b.A(true, this.viewModel.messageData);
        return Unit.INSTANCE;
    }
}
