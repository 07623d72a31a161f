/*
 * Adapts a producer function according to kind. Kinds 0 to 3 return the producer's result as a
 * ViewModelStoreOwner, kind 4 returns that owner's ViewModelStore, and any other kind returns the
 * producer's result as a List.
 */
package app.redeem;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.collections.CollectionsKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final Function0 producer;

    public ViewModelOwnerLambda(Function0 producer, int i) {
        super(0);
        this.kind = i;
        this.producer = producer;
    }

    public final ViewModelStoreOwner invokeOwner() {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.producer.invoke();
    }

    @Override
    public final Object invoke() {
        Function0 producer = this.producer;
        switch (this.kind) {
            case 0:
                return invokeOwner();
            case 1:
                return invokeOwner();
            case 2:
                return invokeOwner();
            case 3:
                return invokeOwner();
            case 4:
                // Nothing is cached here; the producer runs on every invoke.
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            default:
                List list;
                try {
                    // lets the checked exception thrown by the producer be caught here
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) producer.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    // An SSLPeerUnverifiedException from the producer becomes an empty list; any
                    // other exception still propagates to the caller.
                    list = CollectionsKt.emptyList();
                }
                return list;
        }
    }
}
