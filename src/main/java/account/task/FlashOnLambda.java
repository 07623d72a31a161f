package account.task;

import androidx.activity.result.b;
import core.UnitValue;
import coroutines.context.Continuation;
import app.flow.FlowCollector;
import functions.Operation2;
import suspending.SuspendLambda;
import util.AppConfig;

/**
 * Flow start hook paired with FlashOffErrorLambda. It passes true where that class passes false,
 * on the same loading field of the view model.
 */
public final class FlashOnLambda extends SuspendLambda implements Operation2 {
    public final AccountProViewModel viewModel;

    public FlashOnLambda(AccountProViewModel accountProViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountProViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The collector is not kept, because only the view model is used.
        return new FlashOnLambda(this.viewModel, continuation);
    }

    @Override // functions.Operation2
    public final Object invoke(Object obj, Object obj2) {
        FlashOnLambda flashOnLambda = (FlashOnLambda) create((FlowCollector) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        flashOnLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppConfig.throwOnFailure(obj);
        b.A(true, this.viewModel.loading);
        return UnitValue.INSTANCE;
    }
}
