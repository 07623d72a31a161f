package app.login;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import account.task.AccountManager;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfp.R;
import core.Failure;
import core.ResultWrapper;
import core.UnitValue;
import coroutines.context.Continuation;
import coroutines.impl.SuspendLambda;
import functions.Operation2;
import v4.AppConfig;
import viewmodel.BaseViewModel;

/**
 * Same handling as LoginSuccessLambda, except that errors go through LoginErrorReporter instead of
 * showError. This includes a result with missing data.
 */
public final class LoginFailureLambda extends SuspendLambda implements Operation2 {
    public final LoginViewModel viewModel;
    public Object result;

    public LoginFailureLambda(LoginViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LoginFailureLambda lambda = new LoginFailureLambda(viewModel, completion);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object resultWrapper, Object continuation) {
        Object value = ((ResultWrapper) resultWrapper).value;
        Continuation completion = (Continuation) continuation;
        LoginFailureLambda lambda = (LoginFailureLambda) this.create(new ResultWrapper(value), completion);
        UnitValue unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object raw) {
        AppConfig.throwOnFailure(raw);
        Object value = ((ResultWrapper) this.result).value;
        // A Failure yields null here, so only the exception check below reports it. A non-Failure
        // that is not an ApiResult throws ClassCastException.
        ApiResult apiResult = (ApiResult) (value instanceof Failure ? null : value);
        LoginViewModel viewModel = this.viewModel;
        if (apiResult != null) {
            if (apiResult.getData() == null) {
                LoginErrorReporter.report(viewModel, new NullPointerException("null data in result."));
            } else {
                AccountManager.INSTANCE.saveLoginData((LoginData) apiResult.getData());
                // On success this also posts the success text and the data, exactly as
                // LoginSuccessLambda does.
                viewModel.errorMessage.postValue(BaseViewModel.getString(R.string.login_successful));
                MutableLiveData loginResultData = viewModel.loginResult;
                Parcelable data = apiResult.getData();
                loginResultData.postValue(data);
            }
        }

        Throwable exception = ResultWrapper.exceptionOrNull(value);
        if (exception != null) {
            LoginErrorReporter.report(viewModel, exception);
        }
        return UnitValue.INSTANCE;
    }
}
