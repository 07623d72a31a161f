/*
 * Holds the LiveData that the login callbacks post to, and showError turns a throwable into a
 * posted message.
 */
package app.login;

import androidx.lifecycle.MutableLiveData;

import livedata.EventLiveData;
import app.appinfo.InfoRows;
import base.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
    public final EventLiveData errorMessage = new EventLiveData();
    /**
     * Each field ending in View is the same object as the field before it, not a copy, so posts to
     * one are seen through the other.
     */
    public final EventLiveData errorMessageView = errorMessage;
    public final MutableLiveData loadingFlag = new MutableLiveData();
    public final MutableLiveData loadingFlagView = loadingFlag;
    public final MutableLiveData loginState = new MutableLiveData();
    public final MutableLiveData loginStateView = loginState;
    public final MutableLiveData loginResult = new MutableLiveData();
    public final MutableLiveData loginResultView = loginResult;

    // Posts the throwable's message, or a description of it when it has none
    public static final void showError(LoginViewModel vm, Throwable throwable) {
        var msg = throwable.getMessage();
        // A null throwable fails at getMessage with NullPointerException.
        vm.errorMessage.postValue((msg == null) ? InfoRows.describe(throwable, "error@") : msg);
    }
}
