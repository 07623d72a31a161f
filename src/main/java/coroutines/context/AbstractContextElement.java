/*
 * Base for a coroutine context element that is its own one-element context under the key given at
 * construction. fold and plus follow the single-element rules, while get and minusKey pass this
 * element and the key to c_2 helpers.
 */
package coroutines.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements kotlin.coroutines.CoroutineContext.Element {

    public final kotlin.coroutines.CoroutineContext.Key key;

    public AbstractContextElement(kotlin.coroutines.CoroutineContext.Key key) {
        this.key = key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation,"operation");
        // The operation runs exactly once, with the initial value and this element, so a counting
        // fold started at 0 returns 1.
        return operation.invoke(initial, this);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return com.bumptech.glide.c_2.y(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Key getKey(){
       return this.key;
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return com.bumptech.glide.c_2.K(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return kotlin.coroutines.CoroutineContext.DefaultImpls.plus(this, context);
    }
}
