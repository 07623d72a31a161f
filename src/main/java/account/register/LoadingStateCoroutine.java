/*
 * Acts as a flow start action for a VerifyCodeViewModel and puts the code button into a busy
 * state. It posts the "get verification code" label with the first flag false and the second flag
 * true; the countdown timer's states keep the second flag false. invoke creates a fresh instance
 * through create, ignoring the collector, and runs invokeSuspend once synchronously.
 * SendCodeResultCoroutine later replaces this state when the send completes.
 */
package account.register;

import kotlinx.coroutines.flow.FlowCollector;
import base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import com.braronor.deviceinfp.R;

public final class LoadingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifyCodeViewModel viewModel;

    public LoadingStateCoroutine(VerifyCodeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        // create discards the collector and copies only the view model into the new instance.
        LoadingStateCoroutine coroutine = (LoadingStateCoroutine) create((FlowCollector) flowCollector, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object any) {
        // The resumption value is Unit, so this check does not throw here.
        ResultKt.throwOnFailure(any);
        this.viewModel.codeButtonState.postValue(new GetCodeData(BaseViewModel.getString(R.string.get_verification_code), false, true));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object any, Continuation continuation) {
        return new LoadingStateCoroutine(this.viewModel, continuation);
    }
}
