package app.redeem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import core.PayViewModelLazy;
import internal.ContinuationImpl;
import functions.Producer;

public final class ViewModelFactoryLambda extends ContinuationImpl implements Producer {
    public final Fragment fragment;
    public final PayViewModelLazy lazy;

    public ViewModelFactoryLambda(Fragment fragment, PayViewModelLazy payViewModelLazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = payViewModelLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner access$viewModels$lambda_1 = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.lazy);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = access$viewModels$lambda_1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) access$viewModels$lambda_1 : null;
        // The owner's default factory is preferred. This fragment's own default factory is the
        // fallback when the owner lacks that support or returns null.
        if (!(hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
            return factory;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
        com.bumptech.glide.c_2.l(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
