/*
 * Keeps the label, resume result and a SlotRef across suspensions of SharedStateFlow.collect,
 * which it re-enters on resume with a null collector and itself.
 */
package app.flow;

import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;
import slots.SlotRef;

/**
 * Continuation for SharedStateFlow.collect() - preserves owner for resume.
 */
public final class StateFlowContinuation extends ContinuationImpl {
    public final SharedStateFlow owner;
    public int label;
    public Object result;
    public SlotRef state;

    public StateFlowContinuation(SharedStateFlow shareInEntry, Continuation completion) {
        super(completion);
        this.owner = shareInEntry;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit added, low bits kept: label 1 becomes Integer.MIN_VALUE + 1.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
