/*
 * A zero-argument lambda that, on every call, returns the wrapped activity's default
 * ViewModelProvider.Factory, checked to be non-null.
 */
package app.account;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda implements Function0 {
    public final /* synthetic */ ComponentActivity activity;

    public /* synthetic */ DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        // Throws if the activity returns null, naming the expression, instead of handing null to
        // the caller.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
