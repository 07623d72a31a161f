/*
 * Turns one login result into view-model updates: invoke hands the ResultWrapper's value to a
 * fresh lambda built by create and runs its invokeSuspend at once. An ApiResult with data is saved
 * through AccountManager, the success string goes to errorMessage and the data goes to
 * loginResult. Null data, or an exception from the wrapper, goes to LoginViewModel.showError.
 */
package app.login;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import account.task.AccountManager;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfp.R;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import base.BaseViewModel;

public final class LoginSuccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel viewModel;
    /**
     * The ResultWrapper stored by create and read once in invokeSuspend.
     */
    public Object result;

    public LoginSuccessLambda(LoginViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoginSuccessLambda lambda = new LoginSuccessLambda(viewModel, completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object resultWrapper, Object continuation) {
        Object value = ((ResultWrapper) resultWrapper).value;
        Continuation completion = (Continuation) continuation;
        LoginSuccessLambda lambda = (LoginSuccessLambda) this.create(new ResultWrapper(value), completion);
        Unit unit = Unit.INSTANCE;
        // Runs synchronously with Unit, which passes throwOnFailure.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        ResultKt.throwOnFailure(raw);
        Object value = ((ResultWrapper) this.result).value;
        // A kotlin.Result failure leaves apiResult null and skips to the exception check; a value
        // of any other type that is not an ApiResult throws ClassCastException.
        ApiResult apiResult = (ApiResult) (value instanceof Failure ? null : value);
        LoginViewModel viewModel = this.viewModel;
        if (apiResult != null) {
            if (apiResult.getData() == null) {
                LoginViewModel.showError(viewModel, new NullPointerException("null data in result"));
            } else {
                // getData is read twice: cast to LoginData for saving and to Parcelable for
                // posting.
                AccountManager.INSTANCE.saveLoginData((LoginData) apiResult.getData());
                viewModel.errorMessage.postValue(BaseViewModel.getString(R.string.login_successful));
                MutableLiveData loginResultData = viewModel.loginResult;
                Parcelable data = apiResult.getData();
                loginResultData.postValue(data);
            }
        }

        // Runs whatever the ApiResult branch did; nothing more happens when exceptionOrNull gives
        // null.
        Throwable exception = ResultWrapper.exceptionOrNull(value);
        if (exception != null) {
            LoginViewModel.showError(viewModel, exception);
        }
        return Unit.INSTANCE;
    }
}
