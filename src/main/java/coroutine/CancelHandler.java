/*
 * Base for cancellation callbacks that are also NotCompleted markers and Function1s.
 */
package coroutine;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.NotCompleted;

public abstract class CancelHandler implements NotCompleted, Function1 {
  abstract public void onCancellation(Throwable cause);
}
