/*
 * Three-argument suspend callback that ignores its collector and throwable and hands false,
 * together with the view model's loginState, to b.A. invoke casts the arguments, handleError
 * builds a fresh copy and runs its invokeSuspend at once, and Unit comes back.
 */
package app.login;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

public final class HideLoadingLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final LoginViewModel viewModel;
    /**
     * Picks the switch branch; any value other than 0 behaves as 1, and both branches do the same
     * work.
     */
    public final int variant;

    public HideLoadingLambda(LoginViewModel viewModel, Continuation completion, int variant) {
        super(3, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    public final Object handleError(Throwable throwable, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                HideLoadingLambda lambda = new HideLoadingLambda(viewModel, completion, 0);
                // Nothing is copied into the new lambda, so the throwable is dropped here.
                lambda.invokeSuspend(unit);
                return unit;
            default:
                HideLoadingLambda lambda2 = new HideLoadingLambda(viewModel, completion, 1);
                lambda2.invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * A first argument that is not a FlowCollector, or a second that is not a Throwable, fails
     * with ClassCastException before anything runs.
     */
    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        switch (variant) {
            case 0:
                FlowCollector collector = (FlowCollector) flowCollector;
                return this.handleError((Throwable) throwable, (Continuation) continuation);
            default:
                FlowCollector collector1 = (FlowCollector) flowCollector;
                return this.handleError((Throwable) throwable, (Continuation) continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        int selector = variant;
        LoginViewModel viewModel = this.viewModel;
        switch (selector) {
            case 0:
                // Unit passes throwOnFailure; a failed Result would be thrown before loginState is
                // touched.
                ResultKt.throwOnFailure(result);
                androidx.activity.result.b.A(false, viewModel.loginState);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                androidx.activity.result.b.A(false, viewModel.loginState);
                return unit;
        }
    }
}
