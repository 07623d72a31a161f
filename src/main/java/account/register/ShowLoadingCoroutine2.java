/*
 * A two-argument suspend lambda (collector, continuation) that hands true and the view model's
 * loadingState to b.A, the counterpart of the false passed by HideLoadingCoroutine. invoke builds
 * a fresh instance through create, which ignores the collector, and runs invokeSuspend with Unit
 * at once, returning Unit without suspending.
 */
package account.register;

import androidx.activity.result.b;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;

// Marks the view model as loading when the flow starts
public final class ShowLoadingCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterViewModel viewModel;

    public ShowLoadingCoroutine2(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadingCoroutine2(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLoadingCoroutine2 showLoadingCoroutine2 = (ShowLoadingCoroutine2) create((FlowCollector) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        showLoadingCoroutine2.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if resumed with a Result failure.
        ResultKt.throwOnFailure(obj);
        b.A(true, this.viewModel.loadingState);
        return Unit.INSTANCE;
    }
}
