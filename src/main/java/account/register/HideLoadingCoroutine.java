/*
 * Runs as a three-argument suspend lambda (collector, throwable, continuation) and hands false and
 * the view model's loadingState to b.A. invoke ignores the collector and calls createAndResume,
 * which builds a fresh instance of the same kind and runs invokeSuspend with Unit at once,
 * returning Unit without suspending. Kind 0 and every other kind do exactly the same step; the
 * kind is only carried into the new instance.
 */
package account.register;

import androidx.activity.result.b;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;

// Clears the loading state when the flow completes
public final class HideLoadingCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final RegisterViewModel viewModel;

    public HideLoadingCoroutine(RegisterViewModel registerViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.viewModel = registerViewModel;
    }

    /**
     * The throwable argument is not read, so the same step runs for any cause passed, null or not.
     */
    public final Object createAndResume(Throwable th, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                new HideLoadingCoroutine(registerViewModel, continuation, 0).invokeSuspend(unitValue);
                return unitValue;
            default:
                new HideLoadingCoroutine(registerViewModel, continuation, 1).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                return createAndResume((Throwable) obj2, (Continuation) obj3);
            default:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                return createAndResume((Throwable) obj2, (Continuation) obj3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rethrows only if resumed with a Result failure; the Unit from createAndResume
                // goes through.
                ResultKt.throwOnFailure(obj);
                b.A(false, registerViewModel.loadingState);
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                b.A(false, registerViewModel.loadingState);
                return unitValue;
        }
    }
}
