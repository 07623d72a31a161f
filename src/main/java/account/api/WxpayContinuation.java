/*
 * Continuation that re-enters ApiServiceHolder.callService when resumed: it stores the resumed
 * value, marks label, and calls callService again. A suspension marker is passed straight through;
 * any other result is wrapped in c6.f_2.
 */
package account.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WxpayContinuation extends ContinuationImpl {
    public final ApiServiceHolder outer;
    public Object result;
    public int label;

    public WxpayContinuation(ApiServiceHolder holder, Continuation continuation) {
        super(continuation);
        outer = holder;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object callResult = this.outer.callService(this);
        if (callResult == CoroutineSingletons.COROUTINE_SUSPENDED)
            return callResult;
        return new c6.f_2(callResult);
    }
}
