/*
 * Holds the live data that the account coroutines write to: messageData is passed to b.A with a
 * flag, error text is posted to eventChannel and Boolean.TRUE to loadingData.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;
import base.BaseViewModel;
import livedata.EventLiveData;

public final class AccountViewModel extends BaseViewModel {
    public final MutableLiveData messageData = new MutableLiveData();
    public final MutableLiveData messages;
    public final EventLiveData eventChannel = new EventLiveData();
    public final EventLiveData events;
    public final MutableLiveData loadingData = new MutableLiveData();
    public final MutableLiveData loading;

    public AccountViewModel() {
        // Each public alias refers to the same object as its backing field, so observers of an
        // alias see every value posted to that field.
        this.messages = messageData;
        this.events = eventChannel;
        this.loading = loadingData;
    }
}
