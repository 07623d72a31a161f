package viewmodel;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import livedata.EventLiveData;

/**
 * The WeChat sign-in result screen (WXEntryActivity): the new session, messages, the bind result
 * (bindSuccess is the same object) and the end without a session (logoutResult).
 */
public final class LoginViewModel extends BaseViewModel {
    public final MutableLiveData loginResult = new MutableLiveData();
    public final EventLiveData toastEvent = new EventLiveData();
    public final MutableLiveData bindResult = new MutableLiveData();
    public final MutableLiveData bindSuccess = bindResult;
    public final MutableLiveData logoutResult = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
}
