/*
 * Forwards collect, with collector and continuation unchanged, to the FlowProcessor given at
 * construction and returns whatever it returns.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Wrapper for FlowSource.
 * Delegates collect to the underlying source.
 */
public final class FlowDelegate implements FlowSource, FlowCollectorAction {
    /**
     * Typed as FlowSource, although only a FlowProcessor can be passed in.
     */
    public final FlowSource delegate;

    public FlowDelegate(FlowProcessor receiveChannel) {
        this.delegate = receiveChannel;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation cont) {
        return delegate.collect(collector, cont);
    }
}
