/*
 * Returns the ViewModelStore of the owner held in a Lazy, and every kind gives the same result.
 * The first call resolves the Lazy, which creates the owner if it does not exist yet.
 */
package app.redeem;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int kind;
    public final Lazy viewModelLazy;

    public ViewModelStoreLambda(Lazy payViewModelLazy, int i) {
        super(0);
        this.kind = i;
        this.viewModelLazy = payViewModelLazy;
    }

    public final ViewModelStore invokeStore() {
        // The Lazy's value is cast to ViewModelStoreOwner, so a Lazy holding any other type throws
        // here.
        return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invokeStore();
            case 1:
                return invokeStore();
            case 2:
                return invokeStore();
            default:
                return invokeStore();
        }
    }
}
