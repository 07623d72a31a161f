/*
 * Callback that a suspended computation resumes with its result, exposing the context it runs in.
 */
package coroutines.context;

public interface Continuation<T>{

    CoroutineContext getContext();

    void resumeWith(Object result);
}
