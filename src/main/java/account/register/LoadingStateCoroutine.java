package account.register;

import app.flow.FlowCollector;
import base.BaseViewModel;
import coroutines.context.Continuation;
import functions.Operation2;
import runtime.UnitValue;
import suspending.SuspendBlock;
import v4.AppConfig;
import com.braronor.deviceinfp.R;

/**
 * Flow block for VerifyCodeViewModel that resets the get-code button label. It uses flags false,
 * true, unlike the finished-countdown state true, false.
 */
public final class LoadingStateCoroutine extends SuspendBlock implements Operation2 {
    public final VerifyCodeViewModel viewModel;

    public LoadingStateCoroutine(VerifyCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        // Every call builds a fresh instance and runs it synchronously, returning Unit without
        // suspending.
        LoadingStateCoroutine coroutine = (LoadingStateCoroutine) create((FlowCollector) flowCollector, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        AppConfig.checkResult(any);
        // postValue lets this run off the main thread.
        this.viewModel.codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), false, true));
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object any, Continuation continuation) {
        return new LoadingStateCoroutine(this.viewModel, continuation);
    }
}
