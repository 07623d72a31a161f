package coroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class CancellableJob extends AbstractCoroutine<Object> {
  protected CancellableJob() {
    super(EmptyCoroutineContext.INSTANCE, true, false);
  }

  /**
   * Always returns true. The context and cause are handed to the context's exception handler first.
   */
  @Override
  protected final boolean handleJobException(Throwable cause) {
    CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
    return true;
  }
}
