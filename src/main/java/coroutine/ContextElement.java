/*
 * Interface that extends CoroutineContext.Element and declares no members of its own.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
