package app.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.o_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.constraintlayout.helper.widget.a_2;

import java.lang.ref.Reference;

/**
 * Coalesces state changes into a single post on the next animation frame. Only the latest
 * requested state is kept.
 */
public final class DeferredStateUpdater {
    public final int kind;
    public final Runnable updater;
    public int pendingState;
    public boolean scheduled;
    public final CoordinatorLayout.Behavior behavior;

    public DeferredStateUpdater(BottomSheetBehavior behavior) {
        this.kind = 0;
        this.behavior = behavior;
        this.updater = new o_2(2, this);
    }

    /**
     * The int argument is ignored; this builds the same updater as the one-argument form.
     */
    public DeferredStateUpdater(BottomSheetBehavior behavior, int unused) {
        this(behavior);
    }

    public DeferredStateUpdater(SideSheetBehavior behavior) {
        this.kind = 1;
        this.behavior = behavior;
        this.updater = new a_2(8, this);
    }

    public final void updateState(int newState) {
        int kind = this.kind;
        CoordinatorLayout.Behavior behavior = this.behavior;
        Runnable update = this.updater;
        switch (kind) {
            case 0:
                BottomSheetBehavior sheet = (BottomSheetBehavior) behavior;
                Reference reference = sheet.U;
                // With no view attached, the request is dropped rather than kept for later.
                if (reference != null && reference.get() != null) {
                    this.pendingState = newState;
                    // Calls made before the posted runnable runs only overwrite pendingState and
                    // do not post again.
                    if (!this.scheduled) {
                        ViewCompat.postOnAnimation((View) sheet.U.get(), update);
                        this.scheduled = true;
                    }
                }
                return;
            default:
                SideSheetBehavior sidesheet = (SideSheetBehavior) behavior;
                Reference ref = sidesheet.n;
                if (ref != null && ref.get() != null) {
                    this.pendingState = newState;
                    if (!this.scheduled) {
                        ViewCompat.postOnAnimation((View) sidesheet.n.get(), update);
                        this.scheduled = true;
                    }
                }
        }
    }
}
