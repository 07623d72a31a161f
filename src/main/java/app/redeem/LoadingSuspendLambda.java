/*
 * Coroutine block bound to a RedeemViewModel and called with a FlowCollector. invoke builds a
 * fresh instance through create and runs its body at once, returning Unit.
 */
package app.redeem;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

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
		LoadingSuspendLambda loadingSuspendLambda = (LoadingSuspendLambda) create((FlowCollector) obj, (Continuation) obj2);
		Unit unitValue = Unit.INSTANCE;
		loadingSuspendLambda.invokeSuspend(unitValue);
		return unitValue;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failure passed in on resume is rethrown before any work. Otherwise true is passed to
		// b.A together with the view model's result LiveData.
		ResultKt.throwOnFailure(obj);
		androidx.activity.result.b.A(true, this.viewModel.result);
		return Unit.INSTANCE;
	}

}
