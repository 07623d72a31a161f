/*
 * Chooses the ViewModelProvider.Factory for a view model store owner obtained from a Lazy. The
 * owner's own default factory is used when the owner implements HasDefaultViewModelProviderFactory
 * and returns a factory. In every other case, the fragment's default factory is returned.
 * ViewModelExtrasLambda resolves the same kind of Lazy owner to supply creation extras.
 */
package account.register;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    /**
     * Fallback source of the factory, used only when the owner does not supply one.
     */
    public final Fragment fragment;
    public final Lazy viewModelsLazy;

    public ViewModelFactoryLambda(Fragment fragment, Lazy payViewModelLazy) {
        super(0);
        this.fragment = fragment;
        this.viewModelsLazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner viewModelStoreOwner;
        // The first read of the Lazy resolves the owner; a value that is not a ViewModelStoreOwner
        // fails the cast.
        viewModelStoreOwner = ((ViewModelStoreOwner) viewModelsLazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            // A null factory from the owner is not returned; control falls through to the
            // fragment's factory.
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        // The fragment's factory is passed to Intrinsics.checkNotNullExpressionValue under the name
        // defaultViewModelProviderFactory before it is returned.
        defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
