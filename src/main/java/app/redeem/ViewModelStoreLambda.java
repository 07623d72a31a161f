package app.redeem;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import core.PayViewModelLazy;
import internal.ContinuationImpl;
import functions.Producer;

public final class ViewModelStoreLambda extends ContinuationImpl implements Producer {
    public final int kind;
    public final PayViewModelLazy viewModelLazy;

    public ViewModelStoreLambda(PayViewModelLazy payViewModelLazy, int i) {
        super(0);
        this.kind = i;
        this.viewModelLazy = payViewModelLazy;
    }

    public final ViewModelStore invokeStore() {
        return FragmentViewModelLazyKt._access$viewModels$lambda_1(this.viewModelLazy).getViewModelStore();
    }

    @Override
    public final Object invoke() {
        // Every kind resolves the store the same way. The owner is looked up again on each call.
        switch (this.kind) {
            case 0:
                return invokeStore();
            case 1:
                return invokeStore();
            case 2:
                return invokeStore();
            default:
                return invokeStore();
        }
    }
}
