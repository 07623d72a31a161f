package app.account;

import account.task.AccountManager;
import androidx.lifecycle.MutableLiveData;
import app.appinfo.InfoRows;
import lang.Failure;
import lang.ResultWrapper;
import lang.UnitValue;
import coroutines.context.Continuation;
import suspending.CoroutineLambda;
import functions.Operation2;
import v4.AppConfig;

/**
 * Handles an account request's result. A non-null success posts true to loadingData and starts an
 * account refresh. An error posts its message to eventChannel.
 */
public final class ResultCoroutine extends CoroutineLambda implements Operation2 {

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
        // The value is unwrapped and wrapped again, so create stores a ResultWrapper that
        // invokeSuspend unwraps in turn.
        Object outcome = ((ResultWrapper) obj).value;
        Continuation continuation = (Continuation) continuationArg;
        ResultCoroutine coroutine = (ResultCoroutine) create(new ResultWrapper(outcome), continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String message;
        AppConfig.throwOnFailure(obj);
        Object outcome = ((ResultWrapper) this.result).value;
        // A Failure counts as no value. A success carrying null also skips the refresh.
        Object value = outcome instanceof Failure ? null : outcome;
        AccountViewModel viewModel = this.viewModel;
        if (value != null) {
            // loadingData is posted before refresh is called, so observers get true even if the
            // refresh then throws.
            viewModel.loadingData.postValue(Boolean.TRUE);
            AccountManager.INSTANCE.refresh();
        }
        Throwable errorOf = ResultWrapper.errorOf(outcome);
        if (errorOf != null) {
            MutableLiveData liveData = viewModel.eventChannel;
            message = errorOf.getMessage();
            if (message == null) {
                message = InfoRows.describe(errorOf, "error@");
            }
            liveData.postValue(message);
        }
        return UnitValue.INSTANCE;
    }
}
