/*
 * Singleton not-completed marker whose string form is "Active".
 */
package coroutine;

import kotlinx.coroutines.NotCompleted;

public final class ActiveState implements NotCompleted {
  public static final ActiveState INSTANCE = new ActiveState();

  @Override
  public final String toString() {
    return "Active";
  }
}
