/*
 * Flow error handler for AccountProViewModel that ignores the error and passes false, together
 * with the view model's loading field, to b.A. invoke drops the collector and forwards the
 * throwable to invokeWithError. That method builds a new instance with the same state and runs
 * invokeSuspend at once with Unit; the throwable itself is never stored or reported. The three
 * states lead to identical calls.
 */
package account.task;

import androidx.activity.result.b;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class FlashOffErrorLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Only 0 and 1 are matched; every other value is treated as 2, so a state of 5 produces a copy
     * with state 2.
     */
    public final int state;
    public final AccountProViewModel viewModel;

    public FlashOffErrorLambda(AccountProViewModel accountProViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.state = i;
        this.viewModel = accountProViewModel;
    }

    public final Object invokeWithError(Throwable th, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.state;
        AccountProViewModel accountProViewModel = this.viewModel;
        // A fresh instance is built because invokeSuspend reads viewModel from its receiver; the
        // continuation argument becomes that copy's completion.
        switch (i) {
            case 0:
                new FlashOffErrorLambda(accountProViewModel, continuation, 0).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                new FlashOffErrorLambda(accountProViewModel, continuation, 1).invokeSuspend(unitValue);
                return unitValue;
            default:
                new FlashOffErrorLambda(accountProViewModel, continuation, 2).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.state) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            case 1:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            default:
                FlowCollector flowCollector3 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.state;
        AccountProViewModel accountProViewModel = this.viewModel;
        switch (i) {
            case 0:
                // obj is always Unit from invokeWithError, so throwOnFailure does not throw.
                ResultKt.throwOnFailure(obj);
                b.A(false, accountProViewModel.loading);
                return unitValue;
            case 1:
                ResultKt.throwOnFailure(obj);
                b.A(false, accountProViewModel.loading);
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                b.A(false, accountProViewModel.loading);
                return unitValue;
        }
    }
}
