package coroutine;

public final class NonCancellableJob extends JobBase {
  protected NonCancellableJob() {
    super(null);
  }

  /**
   * Always returns false, so this job never takes an exception.
   */
  @Override
  public final boolean tryResumeWithException(Throwable exception) {
    return false;
  }
}
