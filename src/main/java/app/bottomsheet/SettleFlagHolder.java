/*
 * SheetListener that only stores a BottomSheetBehavior and a boolean fixed at construction, and
 * declares no methods of its own.
 */
package app.bottomsheet;

import c2.SheetListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettleFlagHolder implements SheetListener {
    public final boolean flag;
    public final BottomSheetBehavior behavior;

    public SettleFlagHolder(BottomSheetBehavior behavior, boolean flag) {
        this.behavior = behavior;
        this.flag = flag;
    }
}
