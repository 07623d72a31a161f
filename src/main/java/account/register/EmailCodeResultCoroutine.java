/*
 * Handles the outcome of an email code check for a VerifyCodeViewModel, as a two-argument suspend
 * lambda. invoke unwraps the incoming ResultWrapper and builds a fresh instance through create,
 * which carries the same view model, email and code plus the wrapped value. It then runs
 * invokeSuspend once, synchronously. A success value (Unit) posts VerifyEmailData(email, code) to
 * verifyResult. A Result.Failure posts the error text to message.
 */
package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EmailCodeResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String verifyCode;
    public final VerifyCodeViewModel viewModel;
    public final String email;
    /**
     * Filled only by create; invokeSuspend reads this field, not its own argument.
     */
    public Object result;

    public EmailCodeResultCoroutine(VerifyCodeViewModel viewModel, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.email = str;
        this.verifyCode = str2;
    }

    @Override
    public final Object invoke(Object resultWrapper, Object continuation) {
        Object value = ((ResultWrapper) resultWrapper).value;
        // A new ResultWrapper is built around the unwrapped value, so the created instance never
        // shares the caller's wrapper object.
        EmailCodeResultCoroutine coroutine = (EmailCodeResultCoroutine) this.create(new ResultWrapper(value), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        // The argument is the resumption value, always Unit here, so this check passes and only
        // the stored result matters.
        ResultKt.throwOnFailure(any);
        Object value = ((ResultWrapper) this.result).value;
        // A Failure becomes null, so the success post below is skipped for failed results.
        Unit val = (Unit) (value instanceof Failure ? null : value);
        VerifyCodeViewModel viewModel = this.viewModel;
        if (val != null) {
            viewModel.verifyResult.postValue(new VerifyEmailData(this.email, this.verifyCode));
        }
        // A non-null throwable is sent to the message stream, with the InfoRows.describe text used
        // when getMessage is null.
        Throwable error = ResultWrapper.exceptionOf(value);
        if (error != null) {
            MutableLiveData mutableLiveData = viewModel.message;
            String string = error.getMessage();
            mutableLiveData.postValue(string == null ? InfoRows.describe(error, "error@") : string);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EmailCodeResultCoroutine coroutine = new EmailCodeResultCoroutine(viewModel, email, verifyCode, continuation);
        coroutine.result = value;
        return coroutine;
    }
}
