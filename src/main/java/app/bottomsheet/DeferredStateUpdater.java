/*
 * Ties a bottom or side sheet behavior to a Runnable built around this holder, with kind 0 for
 * BottomSheetBehavior and 1 for SideSheetBehavior. updateState throws on every call, so it cannot
 * move either sheet.
 */
package app.bottomsheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.o_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.constraintlayout.helper.widget.TaskRunnable;


public final class DeferredStateUpdater {
    public final int kind;
    public final Runnable updater;
    /**
     * No constructor sets these, so they start at 0 and false.
     */
    public int pendingState;
    public boolean scheduled;
    public final CoordinatorLayout.Behavior behavior;

    public DeferredStateUpdater(BottomSheetBehavior behavior) {
        this.kind = 0;
        this.behavior = behavior;
        this.updater = new o_2(2, this);
    }

    /**
     * The int is ignored, so this builds the same holder as the one-argument constructor.
     */
    public DeferredStateUpdater(BottomSheetBehavior behavior, int unused) {
        this(behavior);
    }

    public DeferredStateUpdater(SideSheetBehavior behavior) {
        this.kind = 1;
        this.behavior = behavior;
        this.updater = new TaskRunnable(8, this);
    }

    /**
     * Material's own StateSettlingTracker.continueSettlingToState. The sheet's view reference is
     * private in Material 1.11 (which runs its own tracker), so a request made here is refused.
     */
    public final void updateState(int newState) {
        throw new UnsupportedOperationException("the sheet's view reference is private in Material 1.11: " + behavior);
    }
}
