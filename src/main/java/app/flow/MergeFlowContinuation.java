/*
 * Saved state for MergedFlow.collect, keeping the collector, a SlotRef sink and a source flow
 * between suspensions; resuming re-enters owner.collect with a null collector and itself.
 */
package app.flow;

import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;
import slots.SlotRef;

public final class MergeFlowContinuation extends ContinuationImpl {

    public final MergedFlow owner;
    public int label;
    public FlowCollector collector;
    public Object result;
    public SlotRef sink;
    public MergedFlow source;

    public MergeFlowContinuation(MergedFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit on, low bits kept.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
