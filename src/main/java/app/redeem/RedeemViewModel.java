/*
 * Holds the redeem screen's observable state. Each LiveData is also exposed under a second field
 * that points to the same object, so a write through one is seen through the other.
 */
package app.redeem;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import livedata.EventLiveData;

public final class RedeemViewModel extends BaseViewModel {
	public final EventLiveData messageEvent = new EventLiveData();
	public final EventLiveData messageEventView = messageEvent;

	public final MutableLiveData result = new MutableLiveData();
	public final MutableLiveData resultView = result;

	public final EventLiveData dialogEvent = new EventLiveData();
	public final EventLiveData dialogEventView = dialogEvent;

}
