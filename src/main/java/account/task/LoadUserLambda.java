/*
 * Suspend lambda that handles a user-loading result for AccountProViewModel. A returned User is
 * saved through AccountManager, and a message string chosen by the VIP flag is posted; a missing
 * payload or a failure goes to reportError3. invoke copies the wrapped value into a new instance
 * via create and runs invokeSuspend on it at once with Unit.
 */
package account.task;

import base.BaseViewModel;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfp.R;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class LoadUserLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final AccountProViewModel viewModel;

    public LoadUserLambda(AccountProViewModel accountProViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountProViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadUserLambda loadUserLambda = new LoadUserLambda(this.viewModel, continuation);
        loadUserLambda.result = obj;
        return loadUserLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = ((ResultWrapper) obj).value;
        Continuation continuation = (Continuation) obj2;
        LoadUserLambda loadUserLambda = (LoadUserLambda) create(new ResultWrapper(obj3), continuation);
        Unit unitValue = Unit.INSTANCE;
        loadUserLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object obj2 = ((ResultWrapper) this.result).value;
        // Result failures map to a null ApiResult, so only the exception check below acts on them.
        ApiResult apiResult = (ApiResult) (obj2 instanceof Failure ? null : obj2);
        AccountProViewModel accountProViewModel = this.viewModel;
        if (apiResult != null) {
            // A success with no payload is reported as a NullPointerException rather than skipped.
            if (apiResult.getData() == null) {
                AccountProViewModel.reportError3(accountProViewModel, new NullPointerException("null data in result"));
            } else {
                AccountManager.INSTANCE.saveUser((User) apiResult.getData());
                // getAvailable selects the message: true posts pro_version_activaed and false
                // posts no_purchase_history_found.
                if (((User) apiResult.getData()).getVip().getAvailable()) {
                    accountProViewModel.message.postValue(BaseViewModel.getString(R.string.pro_version_activaed));
                } else {
                    accountProViewModel.message.postValue(BaseViewModel.getString(R.string.no_purchase_history_found));
                }
            }
        }
        // Reached on every path; when the value carries a throwable it goes to reportError3, the
        // same handler as the empty-payload case.
        Throwable exception = ResultWrapper.exceptionOrNull(obj2);
        if (exception != null) {
            AccountProViewModel.reportError3(accountProViewModel, exception);
        }
        return Unit.INSTANCE;
    }
}
