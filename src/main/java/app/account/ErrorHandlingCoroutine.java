/*
 * A three-argument suspend lambda taking a collector, a throwable and a continuation. It sends
 * that throwable to one of four view models, with kind choosing both the owner type and the
 * handling. invoke casts the arguments and calls invokeWithError, which builds a fresh instance,
 * stores the throwable in error and runs invokeSuspend at once on the calling thread. Account and
 * Redeem owners get the error text posted to live data, while Nickname and Pay owners delegate to
 * their own static handleError. The kind numbering differs from CompletionCoroutine's: here 2
 * means NicknameViewModel.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;
import app.appinfo.InfoRows;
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

public final class ErrorHandlingCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Set only by invokeWithError before invokeSuspend runs; the Account and Redeem branches call
     * getMessage on it, so it must not be null there.
     */
    public Throwable error;
    /**
     * 0 means AccountViewModel, 1 RedeemViewModel, 2 NicknameViewModel and any other value
     * PayViewModel; a mismatched owner fails the cast.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ BaseViewModel owner;

    public ErrorHandlingCoroutine(BaseViewModel baseViewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.owner = baseViewModel;
    }

    public final Object invokeWithError(Throwable throwable, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        int kind = this.kind;
        BaseViewModel baseViewModel = this.owner;
        switch (kind) {
            case 0: {
                ErrorHandlingCoroutine coroutine = new ErrorHandlingCoroutine((AccountViewModel) baseViewModel, continuation, 0);
                coroutine.error = throwable;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1: {
                ErrorHandlingCoroutine coroutine = new ErrorHandlingCoroutine((RedeemViewModel) baseViewModel, continuation, 1);
                coroutine.error = throwable;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 2: {
                ErrorHandlingCoroutine coroutine = new ErrorHandlingCoroutine((NicknameViewModel) baseViewModel, continuation, 2);
                coroutine.error = throwable;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            default: {
                // The copy always gets kind 3, so every value above 2 ends in the PayViewModel
                // branch.
                ErrorHandlingCoroutine coroutine = new ErrorHandlingCoroutine((PayViewModel) baseViewModel, continuation, 3);
                coroutine.error = throwable;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
        }
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        switch (this.kind) {
            case 0: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeWithError((Throwable) throwable, (Continuation) continuation);
            }
            case 1: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeWithError((Throwable) throwable, (Continuation) continuation);
            }
            case 2: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeWithError((Throwable) throwable, (Continuation) continuation);
            }
            default: {
                FlowCollector flowCollector = (FlowCollector) collector;
                return invokeWithError((Throwable) throwable, (Continuation) continuation);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String message;
        Unit unitValue = Unit.INSTANCE;
        int kind = this.kind;
        BaseViewModel baseViewModel = this.owner;
        switch (kind) {
            case 0: {
                // obj is always Unit from invokeWithError, so this never throws here.
                ResultKt.throwOnFailure(obj);
                Throwable throwable = this.error;
                MutableLiveData liveData = ((AccountViewModel) baseViewModel).eventChannel;
                message = throwable.getMessage();
                // A throwable without a message still yields text: InfoRows.describe is given the
                // throwable and the "error@" prefix, so observers never receive null.
                if (message == null) {
                    message = InfoRows.describe(throwable, "error@");
                }
                // postValue may be called from any thread; LiveData delivers the value to
                // observers later on the main thread, and a newer post before delivery replaces
                // this one.
                liveData.postValue(message);
                return unitValue;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                Throwable throwable = this.error;
                MutableLiveData liveData = ((RedeemViewModel) baseViewModel).messageEvent;
                message = throwable.getMessage();
                if (message == null) {
                    message = InfoRows.describe(throwable, "error@");
                }
                liveData.postValue(message);
                return unitValue;
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                Throwable throwable = this.error;
                // Error handling for nickname owners is left entirely to
                // NicknameViewModel.handleError, which receives the raw throwable.
                NicknameViewModel.handleError((NicknameViewModel) baseViewModel, throwable);
                return unitValue;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Throwable throwable = this.error;
                PayViewModel.handleError((PayViewModel) baseViewModel, throwable);
                return unitValue;
            }
        }
    }
}
