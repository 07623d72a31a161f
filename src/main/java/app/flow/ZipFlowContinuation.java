/*
 * Saved state for ZippedFlow.collect, holding the collector, the other zipped flow and the resume
 * result; resuming re-enters owner.collect with a null collector and itself.
 */
package app.flow;

import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

public final class ZipFlowContinuation extends ContinuationImpl {

    public int label;
    public FlowCollector collector;
    public ZippedFlow other;
    public Object result;
    public final ZippedFlow owner;


    public ZipFlowContinuation(ZippedFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set, low bits kept.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
