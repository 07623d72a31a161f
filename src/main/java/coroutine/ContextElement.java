package coroutine;

import coroutines.context.CoroutineElement;

/**
 * Adds nothing to CoroutineElement and serves only as a named subtype.
 */
public interface ContextElement extends CoroutineElement {
}
