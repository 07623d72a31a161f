package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import base.BaseViewModel;
import livedata.EventLiveData;

/**
 * The password step of register and reset password (ConfirmPwdFragment): error text, the loading
 * dialog, the new session after register, and the done signal after a reset. The second name of
 * each field is the same object.
 */
public final class RegisterViewModel extends BaseViewModel {
    public final EventLiveData errorMessage = new EventLiveData();
    public final EventLiveData message = errorMessage;
    public final EventLiveData errorMessages = errorMessage;
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData loadingStateExposed = loadingState;
    public final MutableLiveData loginData = new MutableLiveData();
    public final MutableLiveData loginDataExposed = loginData;
    public final EventLiveData passwordChanged = new EventLiveData();
    public final EventLiveData passwordChangedExposed = passwordChanged;

    /** Posts the error's message (or a description when it has none). */
    public static final void handleError(RegisterViewModel viewModel, Throwable throwable) {
        String message = throwable.getMessage();
        viewModel.errorMessage.postValue(message == null ? InfoRows.describe(throwable, "error@") : message);
    }
}
