/*
 * Saved state for the static ActivityUtils.catchErrors, keeping a caught Throwable and the resume
 * result; resuming calls it with three nulls and itself.
 */
package app.flow;

import coroutine.ActivityUtils;
import coroutines.impl.ContinuationImpl;

public final class ThrowableFlowContinuation extends ContinuationImpl {

    public int label;
    public Throwable error;
    public Object result;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return ActivityUtils.catchErrors(null, null, null, this);
    }

    protected ThrowableFlowContinuation() {
        super(null);
    }
}
