package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import com.braronor.deviceinfp.R;
import base.BaseViewModel;
import livedata.EventLiveData;

public final class VerifyCodeViewModel extends BaseViewModel {
    public final EventLiveData errorMessage = new EventLiveData();
    /**
     * Each exposed field is the same object as its counterpart, so a post to one is seen by
     * observers of the other.
     */
    public final EventLiveData errorMessages = errorMessage;
    public final MutableLiveData uiState = new MutableLiveData();
    public final MutableLiveData uiStateExposed = uiState;
    public final MutableLiveData sendResult = new MutableLiveData();
    public final MutableLiveData sendResultExposed = sendResult;
    public final MutableLiveData verifyResult = new MutableLiveData();
    public final MutableLiveData verifyResultExposed = verifyResult;
    public final MutableLiveData requestState = new MutableLiveData();
    public final MutableLiveData requestStateExposed = requestState;
    public final CodeCountdownTimer countDownJob = new CodeCountdownTimer(this, 2);

    public static final void handleError(VerifyCodeViewModel verifyCodeViewModel, Throwable th) {
        MutableLiveData mutableLiveData = verifyCodeViewModel.errorMessage;
        String message = th.getMessage();
        // A throwable without a message falls back to formatError with "error@", so the posted
        // error is never null.
        if (message == null) {
            message = InfoRows.formatError(th, "error@");
        }
        mutableLiveData.postValue(message);
        // After any error, a new GetCodeData with the get-verification-code label is posted.
        verifyCodeViewModel.uiState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
    }

    @Override
    public final void onCleanup() {
        // Cancelling here keeps the countdown from outliving the view model.
        this.countDownJob.cancel();
    }
}
