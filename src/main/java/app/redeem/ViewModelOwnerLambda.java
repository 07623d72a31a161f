package app.redeem;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import collections.EmptyValues;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import functions.Producer;
import internal.ContinuationImpl;

public final class ViewModelOwnerLambda extends ContinuationImpl implements Producer {
    public final int kind;
    public final Producer producer;

    public ViewModelOwnerLambda(Producer producer, int i) {
        super(0);
        this.kind = i;
        this.producer = producer;
    }

    public final ViewModelStoreOwner invokeOwner() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }

    @Override
    public final Object invoke() {
        Producer producer = this.producer;
        // Kinds 0 to 3 return the owner, kind 4 returns the owner's ViewModelStore, and any other
        // kind returns a list.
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
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
                com.bumptech.glide.c_2.l(viewModelStore, "ownerProducer().viewModelStore");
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
                    list = EmptyValues.LIST;
                }
                return list;
        }
    }
}
