/*
 * Saved state for ConcatFlow.collectTo, holding the label, resume result and a ChannelState;
 * resuming re-enters owner.collectTo with a null target and itself.
 */
package app.flow;

import channels.ChannelState;
import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

/**
 * Continuation for ConcatFlow.collectTo() - preserves owner for resume.
 */
public final class FlowContinuation extends ContinuationImpl {
    public final ConcatFlow owner;
    public int label;
    public Object result;
    public ChannelState state;

    public FlowContinuation(ConcatFlow concatLambda, Continuation completion) {
        super(completion);
        this.owner = concatLambda;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 3 reads back as Integer.MIN_VALUE + 3.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collectTo(null, this);
    }
}
