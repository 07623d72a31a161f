/*
 * Handles one login response from a flow, where the value inside a ResultWrapper is either an
 * ApiResult or a kotlin Result Failure. A success with data is saved through AccountManager and
 * posted to the view model's loginData. A success with null data is reported as a
 * NullPointerException, and a failure's exception goes to RegisterViewModel.handleError. invoke
 * rewraps the value into a fresh instance through create and runs invokeSuspend at once, returning
 * Unit without suspending.
 */
package account.register;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import account.task.AccountManager;

// Stores the login data from the API result, or reports the failure
public final class LoginResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the object given to create; invokeSuspend casts it back to ResultWrapper, so only
     * ResultWrapper values may be passed.
     */
    public Object result;
    public final RegisterViewModel viewModel;

    public LoginResultCoroutine(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginResultCoroutine loginResultCoroutine = new LoginResultCoroutine(this.viewModel, continuation);
        loginResultCoroutine.result = obj;
        return loginResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = ((ResultWrapper) obj).value;
        LoginResultCoroutine loginResultCoroutine = (LoginResultCoroutine) create(new ResultWrapper(obj3), (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        loginResultCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object value = ((ResultWrapper) this.result).value;
        // A Failure turns into null here, so the success branch below is skipped for it.
        ApiResult apiResult = (ApiResult) (value instanceof Failure ? null : value);
        RegisterViewModel registerViewModel = this.viewModel;
        if (apiResult != null) {
            if (apiResult.getData() == null) {
                RegisterViewModel.handleError(registerViewModel, new NullPointerException("null data in result"));
            } else {
                // Saved before posting, so the save call has returned by the time the value is
                // queued for loginData observers.
                AccountManager.INSTANCE.saveLoginData((LoginData) apiResult.getData());
                MutableLiveData mutableLiveData = registerViewModel.loginData;
                Parcelable data = apiResult.getData();
                Intrinsics.checkNotNull(data);
                mutableLiveData.postValue(data);
            }
        }
        // Reached for every value; for a Failure, apiResult was null above and any exception that
        // exceptionOrNull returns goes to handleError.
        Throwable exception = ResultWrapper.exceptionOrNull(value);
        if (exception != null) {
            RegisterViewModel.handleError(registerViewModel, exception);
        }
        return Unit.INSTANCE;
    }
}
