/*
 * Saved state for AdCallback.emitAll, keeping scope, collector, upstream channel and a started
 * flag; resuming calls it with two nulls, false and itself.
 */
package app.flow;

import channels.ChannelScope;
import channels.ReceiveChannel;
import coroutines.impl.ContinuationImpl;

public final class SharedFlowContinuation extends ContinuationImpl {

    public ChannelScope scope;
    public FlowCollector collector;
    public Object value;
    public boolean started;
    public int label;
    public ReceiveChannel upstream;


    @Override
    public Object invokeSuspend(Object result) {
        // The resume value goes into value, the only result slot this class has.
        this.value = result;
        this.label = this.label | Integer.MIN_VALUE;
        return AdCallback.emitAll(null, null, false, this);
    }

    protected SharedFlowContinuation() {
        super(null);
    }
}
