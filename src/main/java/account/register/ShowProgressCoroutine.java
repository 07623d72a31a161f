package account.register;

import app.flow.FlowCollector;
import coroutines.context.Continuation;
import functions.Operation2;
import runtime.UnitValue;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * Flow start hook for CodeViewModel that passes true and loadingState to b.A.
 */
public final class ShowProgressCoroutine extends SuspendBlock implements Operation2 {
    public final CodeViewModel viewModel;
    public ShowProgressCoroutine(CodeViewModel model, Continuation continuation) {
        super(2, continuation);
        this.viewModel = model;
    }
    @Override
    public final Object invoke(Object collector, Object continuation) {
        ShowProgressCoroutine coroutine = (ShowProgressCoroutine) create((FlowCollector) collector, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        AppConfig.checkResult(result);
        CodeViewModel model = viewModel;
        androidx.activity.result.b.A(true, model.loadingState);
        return UnitValue.INSTANCE;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowProgressCoroutine(viewModel, continuation);
    }
}
