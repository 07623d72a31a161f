/*
 * Runs a 60-second countdown that ticks once per second and drives the label of a
 * verification-code button on a view model. Each tick posts the remaining whole seconds with both
 * flags false. Finishing posts the "get verification code" label with the first flag true. The
 * kind field picks the target LiveData: 0 is CodeViewModel.resendButtonState, 1 is
 * CodeViewModel.codeButtonState, and any other value is VerifyCodeViewModel.codeButtonState. The
 * owner must be the view model type that matches kind, or the cast in the callbacks throws
 * ClassCastException.
 */
package account.register;

import android.os.CountDownTimer;

import com.braronor.deviceinfp.R;

import base.BaseViewModel;

public final class CodeCountdownTimer extends CountDownTimer {
    public final BaseViewModel owner;
    public CodeCountdownTimer(BaseViewModel owner, int type) {
        // 60000 ms in total, with onTick called about every 1000 ms until onFinish.
        super(60000L, 1000L);
        this.kind = type;
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                ((CodeViewModel) owner).resendButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
                break;
            case 1:
                ((CodeViewModel) owner).codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
                break;
            default:
                ((VerifyCodeViewModel) owner).codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), true, false));
                break;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (kind) {
            case 0:
                ((CodeViewModel) owner).resendButtonState.postValue(new GetCodeData((j / 1000) + "s", false, false));
                break;
            case 1:
                ((CodeViewModel) owner).codeButtonState.postValue(new GetCodeData((j / 1000) + "s", false, false));
                break;
            default:
                ((VerifyCodeViewModel) owner).codeButtonState.postValue(new GetCodeData((j / 1000) + "s", false, false));
                break;
        }
    }
    /**
     * Chosen once in the constructor; it fixes which view model type owner is cast to in both
     * callbacks.
     */
    public final int kind;
}
