package coroutine;

import com.bumptech.glide.c_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class CancellableJob extends AbstractCoroutine<Object> {
  protected CancellableJob() {
    super(EmptyCoroutineContext.INSTANCE, true, false);
  }

  /**
   * Always returns true. The context and cause are handed to c_2.D first.
   */
  @Override
  protected final boolean handleJobException(Throwable cause) {
    c_2.D(getContext(), cause);
    return true;
  }
}
