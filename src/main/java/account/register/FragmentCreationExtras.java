package account.register;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.PayViewModelLazy;
import functions.Function0;
import runtime.ContinuationImpl;

/**
 * Supplies CreationExtras for the lazily created RegisterViewModel.
 */
public final class FragmentCreationExtras extends ContinuationImpl implements Function0 {
    public final PayViewModelLazy ownerLazy;

    public FragmentCreationExtras(PayViewModelLazy payViewModelLazy) {
        super(0);
        this.ownerLazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerLazy);
        hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Uses the owner's default extras when it provides them, else CreationExtras.Empty, so the
        // result is never null.
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
