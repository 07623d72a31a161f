package account.register;

import continuation.Completion;
import core.UnitValue;
import flow.ValueCollector;
import functions.Operation2;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * Suspend block that, once run, passes true to the view model's loadingState. Each run gets a
 * fresh instance, so no state carries over between runs.
 */
public final class SetEnabledAction extends SuspendBlock implements Operation2 {
    public final CodeViewModel viewModel;

    public SetEnabledAction(CodeViewModel codeViewModel, Completion completion) {
        super(2, completion);
        viewModel = codeViewModel;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new SetEnabledAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        // The collector argument is only cast, never kept.
        SetEnabledAction setEnabledAction = (SetEnabledAction) create((ValueCollector) collector, (Completion) completion);
        UnitValue unit = UnitValue.INSTANCE;
        setEnabledAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before loadingState is touched.
        AppConfig.throwOnFailure(result);
        androidx.activity.result.b.A(true, viewModel.loadingState);
        return UnitValue.INSTANCE;
    }
}
