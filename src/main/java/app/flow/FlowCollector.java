package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Callback interface for Flow collectors.
 * Used to receive emitted values from a flow.
 */
public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector {
    /**
     * ThrowingFlowCollector never returns from emit. It always throws instead.
     */
    Object emit(Object value, Continuation continuation);
}
