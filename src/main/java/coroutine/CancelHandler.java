package coroutine;

import function.KeyFactory;

/**
 * Base for cancellation callbacks. onCancellation receives the cancellation cause.
 */
public abstract class CancelHandler implements JobState, KeyFactory {
  abstract public void onCancellation(Throwable cause);
}
