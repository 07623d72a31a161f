package coroutine;

import core.UnitValue;
import function.KeyFactory;

/**
 * kind 0 disposes a Disposable, and any other kind passes the cause to a KeyFactory. A handle of
 * the wrong type makes the cast throw ClassCastException.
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
        Disposable handle = (Disposable) this.handle;
        handle.dispose();
        return;
      }
      default: {
        KeyFactory handle = (KeyFactory) this.handle;
        handle.invoke(cause);
        return;
      }
    }
  }

  @Override
  public final Object invoke(Object arg) {
    switch (kind) {
      case 0: {
        Throwable cause = (Throwable) arg;
        onCancellation(cause);
        return UnitValue.INSTANCE;
      }
      default: {
        Throwable cause = (Throwable) arg;
        onCancellation(cause);
        return UnitValue.INSTANCE;
      }
    }
  }

  @Override
  public final String toString() {
    switch (kind) {
      case 0: {
        Disposable handle = (Disposable) this.handle;
        return "DisposeOnCancel[" + handle + ']';
      }
      default: {
        KeyFactory handle = (KeyFactory) this.handle;
        // Shows the handler's class and this object's address, not the handle's own toString.
        return "InvokeOnCancel[" + handle.getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this) + ']';
      }
    }
  }
}
