/*
 * Acts as a flow start action for a CodeViewModel that hands true and the view model's
 * loadingState to b.A. invoke drops the collector, creates a new instance through create and runs
 * invokeSuspend once, synchronously, returning Unit. It matches ShowLoadingCoroutine except that
 * it is bound to CodeViewModel, not VerifyCodeViewModel.
 */
package account.register;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CodeViewModel viewModel;
    public ShowProgressCoroutine(CodeViewModel model, Continuation continuation) {
        super(2, continuation);
        this.viewModel = model;
    }
    @Override
    public final Object invoke(Object collector, Object continuation) {
        // create copies only the view model, so nothing from the collector reaches the new
        // instance.
        ShowProgressCoroutine coroutine = (ShowProgressCoroutine) create((FlowCollector) collector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // The resumption value passed by invoke is Unit, so this never throws on this path.
        ResultKt.throwOnFailure(result);
        CodeViewModel model = viewModel;
        androidx.activity.result.b.A(true, model.loadingState);
        return Unit.INSTANCE;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowProgressCoroutine(viewModel, continuation);
    }
}
