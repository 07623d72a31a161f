package nickname;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import base.BaseViewModel;
import livedata.EventLiveData;

/**
 * The nickname dialog: messages, the loading state (liveData), "nothing changed"
 * (nicknameUnchanged) and the saved user (updated).
 */
public final class NicknameViewModel extends BaseViewModel {
    public final EventLiveData message = new EventLiveData();
    public final MutableLiveData liveData = new MutableLiveData();
    public final EventLiveData nicknameUnchanged = new EventLiveData();
    public final EventLiveData updated = new EventLiveData();

    public static final void handleError(NicknameViewModel viewModel, Throwable throwable) {
        String text = throwable.getMessage();
        viewModel.message.postValue(text == null ? InfoRows.describe(throwable, "error@") : text);
    }
}
