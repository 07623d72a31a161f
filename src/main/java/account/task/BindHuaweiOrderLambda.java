/*
 * Suspend lambda that handles the result of a bind-order request for AccountProViewModel. It
 * unwraps a ResultWrapper, saves the returned user and posts whether the data came from a
 * user-info sync to bindResult; a missing payload or a failure goes to reportError0 instead.
 * invoke copies the wrapped value into a fresh instance through create and runs invokeSuspend on
 * it right away with Unit, so each call works on its own copy of result.
 */
package account.task;

import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.BindHuaweiOrderResult;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class BindHuaweiOrderLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ResultWrapper passed to create; invokeSuspend reads its value.
     */
    public Object result;
    public final AccountProViewModel viewModel;

    public BindHuaweiOrderLambda(AccountProViewModel accountProViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountProViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BindHuaweiOrderLambda bindHuaweiOrderLambda = new BindHuaweiOrderLambda(this.viewModel, continuation);
        bindHuaweiOrderLambda.result = obj;
        return bindHuaweiOrderLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = ((ResultWrapper) obj).value;
        Continuation continuation = (Continuation) obj2;
        BindHuaweiOrderLambda bindHuaweiOrderLambda = (BindHuaweiOrderLambda) create(new ResultWrapper(obj3), continuation);
        Unit unitValue = Unit.INSTANCE;
        bindHuaweiOrderLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object obj2 = ((ResultWrapper) this.result).value;
        // A Result failure becomes a null ApiResult, so the success branch is skipped and only the
        // exception check at the end acts on it.
        ApiResult apiResult = (ApiResult) (obj2 instanceof Failure ? null : obj2);
        AccountProViewModel accountProViewModel = this.viewModel;
        if (apiResult != null) {
            // A success with no payload is not skipped but reported as a NullPointerException.
            if (apiResult.getData() == null) {
                AccountProViewModel.reportError0(accountProViewModel, new NullPointerException("null data in result for bind order"));
            } else {
                AccountManager.INSTANCE.saveUser(((BindHuaweiOrderResult) apiResult.getData()).getUser());
                // The posted Boolean mirrors getFromUserinfoSync: true posts TRUE and false posts
                // FALSE.
                if (((BindHuaweiOrderResult) apiResult.getData()).getFromUserinfoSync()) {
                    accountProViewModel.bindResult.postValue(Boolean.TRUE);
                } else {
                    accountProViewModel.bindResult.postValue(Boolean.FALSE);
                }
            }
        }
        // This check runs on every path; when the value yields a throwable it goes to
        // reportError0, the same handler as the empty-payload case.
        Throwable exception = ResultWrapper.exceptionOrNull(obj2);
        if (exception != null) {
            AccountProViewModel.reportError0(accountProViewModel, exception);
        }
        return Unit.INSTANCE;
    }
}
