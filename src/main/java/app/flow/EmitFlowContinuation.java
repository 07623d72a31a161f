/*
 * Saved state for EmittingCollector.emit, carrying the emitter, label and result; on resume it
 * re-enters owner.emit with a null value and itself.
 */
package app.flow;

import coroutines.context.Continuation;
import coroutines.impl.ContinuationImpl;

public final class EmitFlowContinuation extends ContinuationImpl {

    public final EmittingCollector owner;
    public EmittingCollector emitter;
    public Object result;
    public int label;

    public EmitFlowContinuation(EmittingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit set, low bits kept: label 1 becomes Integer.MIN_VALUE + 1.
        this.label = this.label | Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
