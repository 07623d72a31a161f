package account.register;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.PayViewModelLazy;
import functions.Operation0;
import lambdas.LambdaBase;

/**
 * Supplies CreationExtras for a lazily created view model. They come from the owner resolved
 * through viewModelsLazy.
 */
public final class ViewModelExtrasLambda extends LambdaBase implements Operation0 {
    public final PayViewModelLazy viewModelsLazy;

    public ViewModelExtrasLambda(PayViewModelLazy payViewModelLazy) {
        super(0);
        this.viewModelsLazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner;
        // The owner is resolved again on every call and is not cached here.
        viewModelStoreOwner = FragmentViewModelLazyKt._access$viewModels$lambda_1(viewModelsLazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        CreationExtras creationExtras;
        // An owner without HasDefaultViewModelProviderFactory yields CreationExtras.Empty, so
        // creation still goes ahead with no default extras.
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
