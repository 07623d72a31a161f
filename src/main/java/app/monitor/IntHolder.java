/*
 * A SelectionListener that carries a single int value fixed at construction.
 */
package app.monitor;

import app.selection.SelectionListener;

import app.common.AppPreferences;

public final class IntHolder implements SelectionListener {
    public final int value;
    public IntHolder(int value) {
        this.value = value;
        AppPreferences appPreferences = AppPreferences.INSTANCE;
    }
}
