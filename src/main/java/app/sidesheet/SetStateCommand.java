/*
 * Accessibility command that moves a side sheet to a fixed target state. States 1 and 2 are
 * refused with an IllegalArgumentException naming DRAGGING or SETTLING. Any other state is applied
 * through b when there is no sheet view, or otherwise through a task that either runs at once or
 * is posted to the sheet view.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior sideSheet;
    public final int state;

    public SetStateCommand(SideSheetBehavior sideSheetBehavior, int i) {
        this.sideSheet = sideSheetBehavior;
        this.state = i;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        SideSheetBehavior sideSheetBehavior = this.sideSheet;
        // getClass() throws NullPointerException if the behavior is null.
        sideSheetBehavior.getClass();
        int i = this.state;
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(androidx.activity.result.b.o(new StringBuilder("STATE_"),
                    i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.n;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.b(i);
            return true;
        }
        View sheetView = (View) sideSheetBehavior.n.get();
        androidx.core.content.res.a_2 settleTask = new androidx.core.content.res.a_2(i, 1, sideSheetBehavior);
        ViewParent parent = sheetView.getParent();
        // The task is posted only while the parent has a layout pending and the view is attached;
        // otherwise it runs right away, and every accepted state returns true.
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(sheetView)) {
            sheetView.post(settleTask);
            return true;
        }
        settleTask.run();
        return true;
    }
}
