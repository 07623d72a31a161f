/*
 * Holds the LiveData for a verification-code screen and reports errors to it. messageData and
 * message alias errorMessage, and codeButtonStateData, loadingStateData, verifyResultData and
 * resultDataLive alias the field declared just before each, so a post to one is seen through its
 * alias. handleError posts the throwable's message, or a formatError fallback when it has none,
 * then posts a GetCodeData to codeButtonState. onCleanup cancels codeButtonTimer.
 */
package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import com.braronor.deviceinfp.R;
import base.BaseViewModel;
import livedata.EventLiveData;

public final class VerifyCodeViewModel extends BaseViewModel {
    public final EventLiveData errorMessage = new EventLiveData();
    public final EventLiveData messageData = errorMessage;
    public final EventLiveData message = errorMessage;
    public final MutableLiveData codeButtonState = new MutableLiveData();
    public final MutableLiveData codeButtonStateData = codeButtonState;
    public final MutableLiveData loadingState = new MutableLiveData();
    public final MutableLiveData loadingStateData = loadingState;
    public final MutableLiveData verifyResult = new MutableLiveData();
    public final MutableLiveData verifyResultData = verifyResult;
    public final MutableLiveData requestState = new MutableLiveData();
    public final MutableLiveData resultDataLive = requestState;
    public final CodeCountdownTimer codeButtonTimer = new CodeCountdownTimer(this, 2);

    public static final void handleError(VerifyCodeViewModel verifyCodeViewModel, Throwable th) {
        MutableLiveData mutableLiveData = verifyCodeViewModel.errorMessage;
        String message = th.getMessage();
        if (message == null) {
            message = InfoRows.formatError(th, "error@");
        }
        mutableLiveData.postValue(message);
        // Built from the get_verification_code string, true and false; both posts use postValue,
        // so handleError can be called off the main thread.
        verifyCodeViewModel.codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
    }

    @Override
    public final void onCleanup() {
        this.codeButtonTimer.cancel();
    }
}
