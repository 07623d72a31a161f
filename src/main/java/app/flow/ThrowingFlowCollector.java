/*
 * Collector whose emit ignores the value and rethrows the stored cause unchecked, checked
 * exceptions included.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * FlowCollector that throws an exception when emitting.
 */
public final class ThrowingFlowCollector implements FlowCollector {
    public final Throwable cause;

    public ThrowingFlowCollector(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        try {
            // A null cause makes this throw a NullPointerException, which is caught and rethrown
            // in its place.
            throw cause;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable escapes as it is, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
