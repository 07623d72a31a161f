package app.redeem;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.PayViewModelLazy;
import internal.ContinuationImpl;
import functions.Producer;

public final class CreationExtrasLambda extends ContinuationImpl implements Producer {
    public final PayViewModelLazy lazy;

    public CreationExtrasLambda(PayViewModelLazy payViewModelLazy) {
        super(0);
        this.lazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner access$viewModels$lambda_1 = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy);
        // An owner without default factory support yields CreationExtras.Empty, so callers never
        // receive null.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = access$viewModels$lambda_1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) access$viewModels$lambda_1 : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
