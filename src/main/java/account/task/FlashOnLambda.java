/*
 * Flow start handler for AccountProViewModel that passes true, together with the view model's
 * loading field, to b.A. invoke builds a fresh instance through create and runs invokeSuspend on
 * it immediately with Unit.
 */
package account.task;

import androidx.activity.result.b;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class FlashOnLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountProViewModel viewModel;

    public FlashOnLambda(AccountProViewModel accountProViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountProViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The collector argument is dropped; only the view model and the continuation carry over
        // to the new instance.
        return new FlashOnLambda(this.viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FlashOnLambda flashOnLambda = (FlashOnLambda) create((FlowCollector) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        flashOnLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        b.A(true, this.viewModel.loading);
        return Unit.INSTANCE;
    }
}
