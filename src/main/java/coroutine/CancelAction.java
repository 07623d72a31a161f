/*
 * Wraps a cancellation callback as a CancelHandler so it can be called as a Function1. invoke
 * casts its argument to Throwable, passes it to onCancellation and returns Unit. The kind field
 * picks the branch in onCancellation and in toString, so both depend on the handle having the type
 * that kind implies. toString shows a kind-0 handle by its own string, and any other handle by its
 * class simple name plus this object's hex address.
 */
package coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DisposableHandle;

/**
 * kind 0 disposes a DisposableHandle, and any other kind passes the cause to a Function1. A
 * handle of the wrong type makes the cast throw ClassCastException.
 */
public final class CancelAction extends CancelHandler {
  public final int kind;
  public final Object handle;

  public CancelAction(int kind, Object handle) {
    super();
    this.kind = kind;
    this.handle = handle;
  }

  @Override
  public final void onCancellation(Throwable cause) {
    switch (kind) {
      case 0: {
        // The cause is not used on this path; disposing the handle is the whole action.
        DisposableHandle handle = (DisposableHandle) this.handle;
        handle.dispose();
        return;
      }
      default: {
        Function1 handle = (Function1) this.handle;
        handle.invoke(cause);
        return;
      }
    }
  }

  @Override
  public final Object invoke(Object arg) {
    // Both branches do the same thing. A non-Throwable argument makes the cast throw
    // ClassCastException before onCancellation runs.
    switch (kind) {
      case 0: {
        Throwable cause = (Throwable) arg;
        onCancellation(cause);
        return Unit.INSTANCE;
      }
      default: {
        Throwable cause = (Throwable) arg;
        onCancellation(cause);
        return Unit.INSTANCE;
      }
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0: {
        DisposableHandle handle = (DisposableHandle) this.handle;
        return "DisposeOnCancel[" + handle + ']';
      }
      default: {
        Function1 handle = (Function1) this.handle;
        return "InvokeOnCancel[" + handle.getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this) + ']';
      }
    }
  }
}
