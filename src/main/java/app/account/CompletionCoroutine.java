package app.account;

import account.register.EmailViewModel;
import app.flow.FlowCollector;
import app.redeem.RedeemViewModel;
import lang.UnitValue;
import coroutines.context.Continuation;
import nickname.NicknameViewModel;
import pay.PayViewModel;
import viewmodel.BaseViewModel;
import suspending.CoroutineLambda;
import functions.Operation3;
import v4.AppConfig;

/**
 * Completion handler for five view models. Kind 0 is Account, 1 Redeem, 2 Email, 3 Nickname, and
 * any other value Pay. Each branch passes false with that view model's own field.
 */
public final class CompletionCoroutine extends CoroutineLambda implements Operation3 {

    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseViewModel owner;

    public CompletionCoroutine(BaseViewModel baseViewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.owner = baseViewModel;
    }

    /**
     * The throwable is ignored, so the same step runs whether the flow ended normally or with an
     * error. The default branch passes 4, so a kind of 9 becomes 4.
     */
    public final Object invokeCompletion(Throwable throwable, Continuation continuation) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int kind = this.kind;
        BaseViewModel baseViewModel = this.owner;
        switch (kind) {
            case 0: {
                CompletionCoroutine coroutine = new CompletionCoroutine((AccountViewModel) baseViewModel, continuation, 0);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1: {
                CompletionCoroutine coroutine = new CompletionCoroutine((RedeemViewModel) baseViewModel, continuation, 1);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 2: {
                CompletionCoroutine coroutine = new CompletionCoroutine((EmailViewModel) baseViewModel, continuation, 2);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 3: {
                CompletionCoroutine coroutine = new CompletionCoroutine((NicknameViewModel) baseViewModel, continuation, 3);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            default: {
                CompletionCoroutine coroutine = new CompletionCoroutine((PayViewModel) baseViewModel, continuation, 4);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
        }
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        // All cases are identical; the collector is cast but unused.
        switch (this.kind) {
            case 0: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeCompletion((Throwable) throwable, (Continuation) continuation);
            }
            case 1: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeCompletion((Throwable) throwable, (Continuation) continuation);
            }
            case 2: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeCompletion((Throwable) throwable, (Continuation) continuation);
            }
            case 3: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeCompletion((Throwable) throwable, (Continuation) continuation);
            }
            default: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeCompletion((Throwable) throwable, (Continuation) continuation);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int kind = this.kind;
        BaseViewModel baseViewModel = this.owner;
        switch (kind) {
            case 0:
                // Rethrows a failed resume value before the view model is touched.
                AppConfig.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((AccountViewModel) baseViewModel).messageData);
                return unitValue;
            case 1:
                AppConfig.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((RedeemViewModel) baseViewModel).resultLiveData);
                return unitValue;
            case 2:
                AppConfig.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((EmailViewModel) baseViewModel).sendResult);
                return unitValue;
            case 3:
                AppConfig.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((NicknameViewModel) baseViewModel).liveData);
                return unitValue;
            // Default always means PayViewModel, so a new view model needs its own case here and
            // in invokeCompletion.
            default:
                AppConfig.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((PayViewModel) baseViewModel).liveData);
                return unitValue;
        }
    }
}
