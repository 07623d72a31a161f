package app.account;

import app.flow.FlowCollector;
import lang.UnitValue;
import coroutines.context.Continuation;
import suspending.CoroutineLambda;
import functions.Operation2;
import v4.AppConfig;

/**
 * Start hook for an AccountViewModel flow. It passes true with messageData, and
 * CompletionCoroutine kind 0 passes false with it.
 */
public final class LoadingCoroutine extends CoroutineLambda implements Operation2 {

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
        // Each call builds a fresh coroutine and runs its body at once. The collector is cast but
        // never used.
        LoadingCoroutine coroutine = (LoadingCoroutine) create((FlowCollector) obj, (Continuation) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before the view model is touched.
        AppConfig.throwOnFailure(obj);
        androidx.activity.result.b.A(true, this.viewModel.messageData);
        return UnitValue.INSTANCE;
    }
}
