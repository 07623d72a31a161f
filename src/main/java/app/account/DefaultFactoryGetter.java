package app.account;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import functions.Operation0;
import lambda.ContinuationImpl;

/**
 * Supplies the activity's default ViewModel factory. It is read each time invoke runs, not when
 * this object is built.
 */
public final class DefaultFactoryGetter extends ContinuationImpl implements Operation0 {
    public final /* synthetic */ ComponentActivity activity;

    public /* synthetic */ DefaultFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        com.bumptech.glide.c_2.l(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
