/*
 * A three-argument suspend lambda taking a collector, a throwable and a continuation, shared by
 * five view models; kind chooses which owner type and which of its live data is touched. invoke
 * casts the arguments and calls invokeCompletion, which builds a fresh instance with the same
 * owner and kind and runs its invokeSuspend at once. invokeSuspend passes false together with the
 * chosen live data to b.A. Neither the collector nor the throwable affects the outcome, so the
 * same update happens however the flow ended.
 */
package app.account;

import account.register.VerifyCodeViewModel;
import kotlinx.coroutines.flow.FlowCollector;
import app.redeem.RedeemViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nickname.NicknameViewModel;
import viewmodel.PayViewModel;
import base.BaseViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

public final class CompletionCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * 0 means AccountViewModel, 1 RedeemViewModel, 2 VerifyCodeViewModel, 3 NicknameViewModel and
     * any other value PayViewModel; owner must be of the matching type or the cast throws
     * ClassCastException.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseViewModel owner;

    public CompletionCoroutine(BaseViewModel baseViewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.owner = baseViewModel;
    }

    /**
     * invokeSuspend is called directly with Unit rather than resumed through a dispatcher, so the
     * update runs on the calling thread before this returns, and the result is always Unit, never
     * a suspension marker.
     */
    public final Object invokeCompletion(Throwable throwable, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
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
                CompletionCoroutine coroutine = new CompletionCoroutine((VerifyCodeViewModel) baseViewModel, continuation, 2);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 3: {
                CompletionCoroutine coroutine = new CompletionCoroutine((NicknameViewModel) baseViewModel, continuation, 3);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            default: {
                // The copy gets kind 4 whatever this instance held, so a kind of 7 becomes 4 and
                // still lands in the PayViewModel branch of invokeSuspend.
                CompletionCoroutine coroutine = new CompletionCoroutine((PayViewModel) baseViewModel, continuation, 4);
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
        }
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        switch (this.kind) {
            case 0: {
                // The cast only checks that the first argument is a FlowCollector; each branch
                // then behaves the same.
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
        Unit unitValue = Unit.INSTANCE;
        int kind = this.kind;
        BaseViewModel baseViewModel = this.owner;
        switch (kind) {
            case 0:
                // throwOnFailure rethrows only when obj is a Result failure; invokeCompletion
                // always passes Unit, so it passes through.
                ResultKt.throwOnFailure(obj);
                // For an AccountViewModel owner, this is the counterpart of LoadingCoroutine,
                // which passes true with the same messageData.
                androidx.activity.result.b.A(false, ((AccountViewModel) baseViewModel).messageData);
                return unitValue;
            case 1:
                ResultKt.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((RedeemViewModel) baseViewModel).result);
                return unitValue;
            case 2:
                ResultKt.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((VerifyCodeViewModel) baseViewModel).loadingState);
                return unitValue;
            case 3:
                ResultKt.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((NicknameViewModel) baseViewModel).liveData);
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                androidx.activity.result.b.A(false, ((PayViewModel) baseViewModel).liveData);
                return unitValue;
        }
    }
}
