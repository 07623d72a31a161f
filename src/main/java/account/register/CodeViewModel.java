/*
 * Holds the LiveData that a code-request screen observes: an error-message event stream, two
 * button states, a loading flag and a result. Each "...Data", "...Live" or message field refers to
 * the same object as its source field, so a post to one reaches observers of all its aliases. The
 * constructor builds two countdown timers bound to this instance. Kind 1 drives codeButtonState
 * and kind 0 drives resendButtonState. The static handlers post error text, using
 * InfoRows.describe when the throwable has no message, and some of them also reset a button to its
 * idle label. release cancels both timers.
 */
package account.register;

import androidx.lifecycle.MutableLiveData;

import com.braronor.deviceinfp.R;

import app.appinfo.InfoRows;
import base.BaseViewModel;
import livedata.EventLiveData;

public final class CodeViewModel extends BaseViewModel {
    public final EventLiveData errorMessage = new EventLiveData();
    /**
     * errorMessageData and message are the same object as errorMessage, not copies.
     */
    public final EventLiveData errorMessageData = errorMessage;
    public final EventLiveData message = errorMessage;
    public final MutableLiveData codeButtonState = new MutableLiveData<>();
    public final MutableLiveData codeButtonStateData = codeButtonState;
    public final MutableLiveData loadingState = new MutableLiveData<>();
    public final MutableLiveData loadingStateData = loadingState;
    public final MutableLiveData resendButtonState = new MutableLiveData<>();
    public final MutableLiveData resendButtonStateData = resendButtonState;
    public final MutableLiveData resultData = new MutableLiveData<>();
    public final MutableLiveData resultDataLive = resultData;
    public final CodeCountdownTimer codeButtonTimer;
    public final CodeCountdownTimer resendTimer;

    public CodeViewModel() {
        // Passing this lets the timer cast its owner back to CodeViewModel, which kinds 0 and 1
        // rely on.
        codeButtonTimer = new CodeCountdownTimer(this, 1);
        resendTimer = new CodeCountdownTimer(this, 0);
    }

    public static final void handleSendCodeError(CodeViewModel viewModel, Throwable throwable) {
        MutableLiveData mutableLiveData = viewModel.errorMessage;
        String string = throwable.getMessage();
        // A throwable with a null message still produces text, built by InfoRows.describe with the
        // "error@" prefix.
        mutableLiveData.postValue(string == null ? InfoRows.describe(throwable, "error@") : string);
        // Restores the resend button to the same idle state the timer posts on finish, so the user
        // can request a code again after a send failure.
        viewModel.resendButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
    }

    public static final void handleVerifyError(CodeViewModel viewModel, Throwable throwable) {
        MutableLiveData mutableLiveData = viewModel.errorMessage;
        String message = throwable.getMessage();
        mutableLiveData.postValue(message == null ? InfoRows.describe(throwable, "error@") : message);
        // Unlike handleSendCodeError, this resets codeButtonState, not the resend button.
        viewModel.codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
    }

    /**
     * Posts only the error text and touches no button state; VerifyResultCoroutine uses it for
     * verification failures.
     */
    public static final void handleErrorMessage(CodeViewModel viewModel, Throwable throwable) {
        MutableLiveData mutableLiveData = viewModel.errorMessage;
        String message = throwable.getMessage();
        mutableLiveData.postValue(message == null ? InfoRows.describe(throwable, "error@") : message);
    }

    @Override
    public final void release() {
        // Cancelling stops both timers from posting further ticks or a finish into LiveData.
        resendTimer.cancel();
        codeButtonTimer.cancel();
    }
}
