package viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import base.BaseViewModel;
import livedata.EventLiveData;

/**
 * The WeChat pay result screen (WXPayEntryActivity): the outcome (payState, also payStateLive),
 * messages, the user after the payment (resultLive) and the loading state (liveData).
 */
public final class PayViewModel extends BaseViewModel {
    public final MutableLiveData payState = new MutableLiveData();
    public final MutableLiveData payStateLive = payState;
    public final EventLiveData toastEvent = new EventLiveData();
    public final MutableLiveData resultLive = new MutableLiveData();
    public final MutableLiveData liveData = new MutableLiveData();

    public static final void handleError(PayViewModel viewModel, Throwable throwable) {
        String text = throwable.getMessage();
        viewModel.payState.postValue(new PayState(false, text == null ? InfoRows.describe(throwable, "error@") : text));
    }
}
