/*
 * A two-argument suspend lambda that handles each ResultWrapper emitted for an AccountViewModel. A
 * successful value posts Boolean.TRUE to loadingData and refreshes the shared AccountManager; a
 * failure posts its message, or a described fallback, to eventChannel. invoke unwraps the
 * argument, re-wraps it, stores it through create and runs invokeSuspend on the new instance at
 * once.
 */
package app.account;

import account.task.AccountManager;
import androidx.lifecycle.MutableLiveData;
import app.appinfo.InfoRows;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the ResultWrapper stored by create; invokeSuspend reads its value.
     */
    public Object result;
    public final /* synthetic */ AccountViewModel viewModel;

    public ResultCoroutine(AccountViewModel accountViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultCoroutine coroutine = new ResultCoroutine(viewModel, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuationArg) {
        // The outcome is taken out and re-wrapped, so the instance built by create holds its own
        // ResultWrapper around the same value.
        Object outcome = ((ResultWrapper) obj).value;
        Continuation continuation = (Continuation) continuationArg;
        ResultCoroutine coroutine = (ResultCoroutine) create(new ResultWrapper(outcome), continuation);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String message;
        ResultKt.throwOnFailure(obj);
        Object outcome = ((ResultWrapper) this.result).value;
        // A Failure is treated as having no value, so for example a Failure outcome skips the
        // success branch; a success that holds null skips it as well.
        Object value = outcome instanceof Failure ? null : outcome;
        AccountViewModel viewModel = this.viewModel;
        if (value != null) {
            // The flag is posted before the refresh starts.
            viewModel.loadingData.postValue(Boolean.TRUE);
            AccountManager.INSTANCE.refresh();
        }
        // This check is independent of the one above: the message is posted only when errorOf
        // returns a throwable for the outcome.
        Throwable errorOf = ResultWrapper.errorOf(outcome);
        if (errorOf != null) {
            MutableLiveData liveData = viewModel.eventChannel;
            message = errorOf.getMessage();
            if (message == null) {
                message = InfoRows.describe(errorOf, "error@");
            }
            liveData.postValue(message);
        }
        return Unit.INSTANCE;
    }
}
