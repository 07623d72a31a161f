/*
 * Handles the outcome of a verification request for a CodeViewModel. invoke wraps the value in a
 * new ResultWrapper, passes it to a fresh instance through create, and runs invokeSuspend once,
 * synchronously. A successful ApiResult that carries data posts that data to resultData and stores
 * it as the current user through AccountManager. A success without data is reported as a
 * NullPointerException. A Result.Failure sends its throwable to CodeViewModel.handleErrorMessage,
 * which only posts the error text.
 */
package account.register;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.User;

import account.task.AccountManager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CodeViewModel viewModel;

    public VerifyResultCoroutine(CodeViewModel codeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = codeViewModel;
    }

    @Override
    public final Object invoke(Object wrapper, Object continuation) {
        Object value = ((ResultWrapper) wrapper).value;
        // The new wrapper is what create stores in result for invokeSuspend to read.
        VerifyResultCoroutine coroutine = (VerifyResultCoroutine) this.create(new ResultWrapper(value), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumption value is Unit, so only the stored result decides the outcome.
        ResultKt.throwOnFailure(result);
        Object value = ((ResultWrapper) this.result).value;
        // A Failure becomes null, so neither success branch runs for a failed request.
        ApiResult apiResult = (ApiResult) (value instanceof Failure ? null : value);
        CodeViewModel viewModel = this.viewModel;
        if (apiResult != null) {
            if (apiResult.getData() == null) {
                // A successful call with empty data is still shown to the user as an error.
                CodeViewModel.handleErrorMessage(viewModel, new NullPointerException("null data in result."));
            } else {
                MutableLiveData resultData = viewModel.resultData;
                Parcelable data = apiResult.getData();
                // The data was just checked to be non-null, so this assertion does not throw on
                // this path.
                Intrinsics.checkNotNull(data);
                resultData.postValue(data);
                // The Parcelable data is cast to User, so a result carrying any other type throws
                // ClassCastException here, after resultData has already been posted.
                AccountManager.INSTANCE.updateUser((User) apiResult.getData());
            }
        }
        // Only a failed result yields a throwable here, so at most one of the two error posts
        // happens.
        Throwable error = ResultWrapper.exceptionOf(value);
        if (error != null) {
            CodeViewModel.handleErrorMessage(viewModel, error);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        VerifyResultCoroutine coroutine = new VerifyResultCoroutine(this.viewModel, continuation);
        coroutine.result = value;
        return coroutine;
    }

    /**
     * Set by create and read in invokeSuspend.
     */
    public Object result;
}
