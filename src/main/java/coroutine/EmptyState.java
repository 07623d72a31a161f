/*
 * Incomplete job state with no handler list. The active flag fixed at construction decides
 * isActive, and whether toString shows Active or New.
 */
package coroutine;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
  public final boolean active;

  public EmptyState(boolean active) {
    this.active = active;
  }

  @Override
  public final boolean isActive() {
    return active;
  }

  @Override
  public final NodeList getList() {
    return null;
  }

  @Override
  public final String toString() {
    return "Empty{" + (active ? "Active" : "New") + '}';
  }
}
