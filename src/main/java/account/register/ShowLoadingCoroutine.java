package account.register;

import app.flow.FlowCollector;
import coroutines.context.Continuation;
import functions.Operation2;
import runtime.UnitValue;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * Flow start hook for VerifyCodeViewModel that passes true and loadingState to b.A.
 */
public final class ShowLoadingCoroutine extends SuspendBlock implements Operation2 {
    public final VerifyCodeViewModel viewModel;

    public ShowLoadingCoroutine(VerifyCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        ShowLoadingCoroutine coroutine = (ShowLoadingCoroutine) create((FlowCollector) flowCollector, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        AppConfig.checkResult(any);
        androidx.activity.result.b.A(true, this.viewModel.loadingState);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowLoadingCoroutine(this.viewModel, continuation);
    }
}
