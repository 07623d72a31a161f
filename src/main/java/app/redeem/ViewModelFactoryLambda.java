/*
 * Picks the ViewModelProvider.Factory for a lazily created view model. The owner resolved from the
 * Lazy supplies its default factory when it implements HasDefaultViewModelProviderFactory;
 * otherwise the fragment's own default factory is used.
 */
package app.redeem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazy;

    public ViewModelFactoryLambda(Fragment fragment, Lazy payViewModelLazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner access$viewModels$lambda_1 = ((ViewModelStoreOwner) this.lazy.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = access$viewModels$lambda_1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) access$viewModels$lambda_1 : null;
        // factory is assigned only when the owner offers defaults. A null factory from that owner
        // also falls through to the fragment.
        if (!(hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
            return factory;
        }
        // The fragment's factory is null-checked before it is returned, so a missing factory fails
        // here rather than later in the provider.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
