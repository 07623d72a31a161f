/*
 * Slot whose state object is read and swapped atomically through the shared STATE_UPDATER, which
 * works on its private volatile _state field.
 */
package app.flow;

import slots.Slot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends Slot {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
    // _state field - must be volatile for AtomicReferenceFieldUpdater
    private volatile Object _state;
}
