/*
 * Saved state for BufferedFlow.collect; on resume it re-enters owner.collect with a null collector
 * and itself.
 */
package app.flow;

import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl {
    public int label;
    public FlowCollector collector;
    public Object result;
    public final BufferedFlow owner;
    public Object state;

    public ChannelFlowContinuation(BufferedFlow bufferImpl, Continuation completion) {
        super(completion);
        this.owner = bufferImpl;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes Integer.MIN_VALUE + 2.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
