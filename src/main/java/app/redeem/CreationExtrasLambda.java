/*
 * Supplies CreationExtras for a lazily created view model. It resolves the owner from the Lazy,
 * which creates that owner on first use, then returns the owner's default creation extras when it
 * offers them.
 */
package app.redeem;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasLambda extends Lambda implements Function0 {
    public final Lazy lazy;

    public CreationExtrasLambda(Lazy payViewModelLazy) {
        super(0);
        this.lazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner access$viewModels$lambda_1 = ((ViewModelStoreOwner) this.lazy.getValue());
        // An owner that does not implement HasDefaultViewModelProviderFactory has no defaults, so
        // CreationExtras.Empty is returned instead.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = access$viewModels$lambda_1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) access$viewModels$lambda_1 : null;
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
