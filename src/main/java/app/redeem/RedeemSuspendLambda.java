/*
 * Turns the result of a redeem request into account and LiveData updates for a RedeemViewModel.
 * The outcome arrives in a ResultWrapper, create stores it in the result field, and invokeSuspend
 * reads it back. A success refreshes the stored user and posts dialog and message events; an error
 * posts its message. postValue is used throughout, so these updates can be sent from a background
 * thread.
 */
package app.redeem;

import androidx.lifecycle.MutableLiveData;

import com.braronor.deviceinfo.pro.account.mode.RedeemResult;
import com.braronor.deviceinfp.R;

import account.task.AccountManager;
import app.appinfo.InfoRows;
import base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RedeemSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

	public Object result;
	public final RedeemViewModel viewModel;

	public RedeemSuspendLambda(RedeemViewModel redeemViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = redeemViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		RedeemSuspendLambda redeemSuspendLambda = new RedeemSuspendLambda(this.viewModel, continuation);
		redeemSuspendLambda.result = obj;
		return redeemSuspendLambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		RedeemSuspendLambda redeemSuspendLambda = (RedeemSuspendLambda) create(new ResultWrapper(((ResultWrapper) obj).value), (Continuation) obj2);
		Unit unitValue = Unit.INSTANCE;
		redeemSuspendLambda.invokeSuspend(unitValue);
		return unitValue;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		Object obj2 = ((ResultWrapper) this.result).value;
		// A kotlin Result.Failure value becomes null here, so the success branch is skipped for
		// errors.
		RedeemResult redeemResult = (RedeemResult) (obj2 instanceof Failure ? null : obj2);
		RedeemViewModel redeemViewModel = this.viewModel;
		if (redeemResult != null) {
			AccountManager.INSTANCE.updateUser(redeemResult.getUser());
			if (redeemResult.getFromUserinfoSync()) {
				redeemViewModel.dialogEvent.postValue(Boolean.TRUE);
			} else {
				redeemViewModel.messageEvent.postValue(BaseViewModel.getString(R.string.redeem_successful));
				redeemViewModel.dialogEvent.postValue(Boolean.FALSE);
			}
		}
		Throwable error = ResultWrapper.exceptionOf(obj2);
		if (error != null) {
			MutableLiveData messageEvent = redeemViewModel.messageEvent;
			String message = error.getMessage();
			// When the error has no message, InfoRows.withPrefix is given the error and "error@"
			// instead, so a null message is not posted directly.
			messageEvent.postValue(message == null ? InfoRows.withPrefix(error, "error@") : message);
		}
		return Unit.INSTANCE;
	}

}
