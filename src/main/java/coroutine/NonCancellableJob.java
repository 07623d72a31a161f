/*
 * JobImpl with no parent whose childCancelled returns false for every child exception.
 */
package coroutine;

import kotlinx.coroutines.JobImpl;

public final class NonCancellableJob extends JobImpl {
  protected NonCancellableJob() {
    super(null);
  }

  @Override
  public final boolean childCancelled(Throwable exception) {
    return false;
  }
}
