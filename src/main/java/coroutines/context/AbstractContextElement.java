package coroutines.context;

import coroutine.ActivityUtils;

import functions.Operation2;

/**
 * A single element acts as its own one-element context.
 */
public abstract class AbstractContextElement implements CoroutineElement {

    public final CoroutineKey key;

    public AbstractContextElement(CoroutineKey key) {
        this.key = key;
    }

    @Override
    public Object fold(Object initial, Operation2 operation) {
        com.bumptech.glide.c_2.m(operation,"operation");
        // The fold visits exactly one element, this one. Example: countElements folded from 0
        // gives 1.
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineElement get(CoroutineKey key) {
        return com.bumptech.glide.c_2.y(this, key);
    }

    @Override
    public CoroutineKey getKey(){
       return this.key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey key) {
        return com.bumptech.glide.c_2.K(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        com.bumptech.glide.c_2.m(context, "context");
        // The context must be non-null; the merge itself is delegated.
        return ActivityUtils.plusContext(this, context);
    }
}
