package coroutine;

import com.bumptech.glide.c_2;

public class CancellableJob extends AbstractJob {
  protected CancellableJob() {
    super(null, false);
  }

  /**
   * Always returns true. parent and cause are handed to c_2.D first.
   */
  @Override
  public final boolean tryCancel(Throwable cause) {
    c_2.D(parent, cause);
    return true;
  }
}
