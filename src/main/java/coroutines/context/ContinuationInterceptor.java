/*
 * Context element that wraps a continuation and later releases the wrapped one; defaultKey is
 * fixed at 0.
 */
package coroutines.context;

public interface ContinuationInterceptor extends kotlin.coroutines.CoroutineContext.Element {

    public static final int defaultKey = initDefaultKey();

    static int initDefaultKey() {
        return 0;
    }


    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);

}
