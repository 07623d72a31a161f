/*
 * Supplies CreationExtras for a view model store owner obtained from a Lazy. An owner that
 * implements HasDefaultViewModelProviderFactory gives its own default extras; any other owner gets
 * CreationExtras.Empty.
 */
package account.register;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelExtrasLambda extends Lambda implements Function0 {
    public final Lazy viewModelsLazy;

    public ViewModelExtrasLambda(Lazy payViewModelLazy) {
        super(0);
        this.viewModelsLazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner;
        // Reading the Lazy resolves the owner on the first call, and the cast throws
        // ClassCastException if the value is not a ViewModelStoreOwner.
        viewModelStoreOwner = ((ViewModelStoreOwner) viewModelsLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        CreationExtras creationExtras;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            // Owners without a default factory get the empty extras instead of null.
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }
}
