package account.task;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.User;

import account.api.AccountJobs;
import app.appinfo.InfoRows;
import app.state.LoadingData;
import base.BaseViewModel;
import core.ResultWrapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import livedata.EventLiveData;

/**
 * The account screen (AccountActivity): binding and unbinding WeChat and the Huawei ID.
 * userState is the loading state, event the messages.
 */
public final class UserViewModel extends BaseViewModel {
    public final MutableLiveData userState = new MutableLiveData();
    public final EventLiveData event = new EventLiveData();

    /** Binds the Huawei ID of the auth code (api/bind_huawei). */
    public final void bindHuawei(String authCode) {
        String token = AccountManager.getToken();
        if (authCode == null || token == null) {
            return;
        }
        launch((scope, continuation) -> new LoginWithAuthCode(token, authCode, this).invoke((Continuation) continuation));
    }

    /** Unbinds the WeChat account (api/unbind_wechat). */
    public final void unbindWechat() {
        String token = AccountManager.getToken();
        if (token != null) {
            launch((scope, continuation) -> new RenewSessionTask(token, this).invoke((Continuation) continuation));
        }
    }

    /** Unbinds the Huawei ID (api/unbind_huawei). */
    public final void unbindHuawei() {
        String token = AccountManager.getToken();
        if (token != null) {
            launch((scope, continuation) -> new ValidateTokenTask(token, this).invoke((Continuation) continuation));
        }
    }

    private void launch(Function2 block) {
        com.bumptech.glide.c_2.I(ViewModelKt.getViewModelScope(this), null, 0, block, 3);
    }

    public final void showProgress() {
        userState.postValue(new LoadingData(true));
    }

    public final void hideProgress() {
        userState.postValue(new LoadingData(false));
    }

    public final void handleTaskError(Throwable throwable) {
        String text = throwable.getMessage();
        event.postValue(text == null ? InfoRows.describe(throwable, "error@") : text);
    }

    /** A task's result: the user it carries is stored (the screen shows it); a failure is shown. */
    public final void handleTaskResult(Object result) {
        ResultWrapper outcome = AccountJobs.resultOf(result);
        Throwable error = ResultWrapper.exceptionOrNull(outcome.value);
        if (error != null) {
            handleTaskError(error);
            return;
        }
        if (outcome.value instanceof ApiResult && ((ApiResult) outcome.value).getData() instanceof User) {
            AccountManager.INSTANCE.saveUser((User) ((ApiResult) outcome.value).getData());
        }
    }
}
