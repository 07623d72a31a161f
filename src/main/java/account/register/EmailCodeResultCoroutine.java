package account.register;

import androidx.lifecycle.MutableLiveData;

import app.appinfo.InfoRows;
import coroutines.context.Continuation;
import functions.Operation2;
import runtime.Failure;
import runtime.ResultWrapper;
import runtime.UnitValue;
import suspending.SuspendBlock;
import v4.AppConfig;

/**
 * On success, posts the email and code pair to verifyResult. On failure, posts the error text to
 * message, with the "error@" description fallback for a null message.
 */
public final class EmailCodeResultCoroutine extends SuspendBlock implements Operation2 {
    public final String verifyCode;
    public final VerifyCodeViewModel viewModel;
    public final String email;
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
        EmailCodeResultCoroutine coroutine = (EmailCodeResultCoroutine) this.create(new ResultWrapper(value), (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        AppConfig.checkResult(any);
        Object value = ((ResultWrapper) this.result).value;
        UnitValue val = (UnitValue) (value instanceof Failure ? null : value);
        VerifyCodeViewModel viewModel = this.viewModel;
        if (val != null) {
            viewModel.verifyResult.postValue(new VerifyEmailData(this.email, this.verifyCode));
        }
        Throwable error = ResultWrapper.exceptionOf(value);
        if (error != null) {
            MutableLiveData mutableLiveData = viewModel.message;
            String string = error.getMessage();
            mutableLiveData.postValue(string == null ? InfoRows.describe(error, "error@") : string);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // email and verifyCode are carried into every new instance so the posted pair matches this
        // request.
        EmailCodeResultCoroutine coroutine = new EmailCodeResultCoroutine(viewModel, email, verifyCode, continuation);
        coroutine.result = value;
        return coroutine;
    }
}
