package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Interface with a single collect method.
 */
public interface FlowCollectorAction {
    /**
     * cont is the caller's continuation. FlowDelegate passes it on unchanged.
     */
    Object collect(FlowCollector collector, Continuation cont);
}
