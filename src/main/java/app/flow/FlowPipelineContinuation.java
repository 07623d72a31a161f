/*
 * Saved state for TryCatchFlow.collect, carrying a source flow, StateHolder, collector, Job and
 * pending value across suspensions; resuming calls owner.collect with a null collector and itself.
 */
package app.flow;

import coroutine.Job;
import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

public final class FlowPipelineContinuation extends ContinuationImpl {

    public TryCatchFlow source;
    public StateHolder holder;
    public FlowCollector collector;
    public Job flow;
    public int label;
    public Object result;
    public Object value;
    public final TryCatchFlow owner;

    public FlowPipelineContinuation(TryCatchFlow tryCatchFlow, Continuation completion) {
        super(completion);
        this.owner = tryCatchFlow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Label keeps its low bits under the added sign bit.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
