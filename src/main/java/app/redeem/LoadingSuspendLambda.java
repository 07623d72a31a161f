package app.redeem;

import app.flow.FlowCollector;
import coroutines.context.Continuation;
import core.UnitValue;
import functions.Operation2;
import results.AppConfig;
import suspend.SuspendLambda;

public final class LoadingSuspendLambda extends SuspendLambda implements Operation2 {

	public final RedeemViewModel viewModel;

	public LoadingSuspendLambda(RedeemViewModel redeemViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = redeemViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new LoadingSuspendLambda(this.viewModel, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Builds a fresh instance per call and runs its body at once. Nothing suspends, and the
		// result is always Unit.
		LoadingSuspendLambda loadingSuspendLambda = (LoadingSuspendLambda) create((FlowCollector) obj, (Continuation) obj2);
		UnitValue unitValue = UnitValue.instance;
		loadingSuspendLambda.invokeSuspend(unitValue);
		return unitValue;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// The resume value is checked before any view model state is touched.
		AppConfig.checkResult(obj);
		androidx.activity.result.b.A(true, this.viewModel.result);
		return UnitValue.instance;
	}

}
