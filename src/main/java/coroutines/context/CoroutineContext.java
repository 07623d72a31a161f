package coroutines.context;

import functions.Operation2;

public interface CoroutineContext {
    /**
     * Visits the elements with an accumulator. The empty context returns the initial value
     * untouched.
     */
    Object fold(Object obj, Operation2 operation);


    CoroutineElement get(CoroutineKey key);

    CoroutineContext minusKey(CoroutineKey key);

    CoroutineContext plus(CoroutineContext context);
}
