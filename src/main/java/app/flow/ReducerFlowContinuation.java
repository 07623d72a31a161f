/*
 * Saved state for the static ActivityUtils.collectFirst, keeping an ObjectRef between suspensions;
 * resuming calls it with two nulls and itself.
 */
package app.flow;

import coroutine.ActivityUtils;
import coroutines.impl.ContinuationImpl;
import refs.ObjectRef;

public final class ReducerFlowContinuation extends ContinuationImpl {
    public int label;
    public ObjectRef reducer;
    public Object result;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return ActivityUtils.collectFirst(null, null, this);
    }

    /**
     * Built with a null completion.
     */
    protected ReducerFlowContinuation() {
        super(null);
    }
}
