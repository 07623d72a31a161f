package app.flow;

import coroutines.context.Continuation;

/**
 * Callback interface for Flow collectors.
 * Used to receive emitted values from a flow.
 */
public interface FlowCollector {
    /**
     * ThrowingFlowCollector never returns from emit. It always throws instead.
     */
    Object emit(Object value, Continuation continuation);
}
