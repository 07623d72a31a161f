package account.register;

import androidx.activity.result.b;
import core.UnitValue;
import functions.Operation3;
import suspending.SuspendLambda;
import coroutines.context.Continuation;
import v4.AppConfig;
import app.flow.FlowCollector;

// Clears the loading state when the flow completes
public final class HideLoadingCoroutine extends SuspendLambda implements Operation3 {
    /**
     * Both kinds behave the same: each clears loadingState.
     */
    public final int kind;
    public final RegisterViewModel viewModel;

    public HideLoadingCoroutine(RegisterViewModel registerViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.kind = i;
        this.viewModel = registerViewModel;
    }

    /**
     * The throwable is ignored, so loading is cleared whether the flow ended normally or with an
     * error.
     */
    public final Object createAndResume(Throwable th, Continuation continuation) {
        UnitValue unitValue = UnitValue.INSTANCE;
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
        // The FlowCollector argument is cast but never read.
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
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.kind;
        RegisterViewModel registerViewModel = this.viewModel;
        switch (i) {
            case 0:
                AppConfig.throwOnFailure(obj);
                b.A(false, registerViewModel.loadingState);
                return unitValue;
            default:
                AppConfig.throwOnFailure(obj);
                b.A(false, registerViewModel.loadingState);
                return unitValue;
        }
    }
}
