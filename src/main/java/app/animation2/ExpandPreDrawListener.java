/*
 * Defers an ExpandableBehavior's expanded-state update until just before the next draw, then
 * replays it using the anchor button's current expanded flag.
 */
package app.animation2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.FabAnchor;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int state;
    public final FabAnchor anchor;

    public ExpandPreDrawListener(ExpandableBehavior behavior, View view, int state, FabAnchor anchor) {
        this.behavior = behavior;
        this.view = view;
        this.state = state;
        this.anchor = anchor;
    }

    // Runs once; notifies the behavior only if its state is still the expected one.
    @Override
    public final boolean onPreDraw() {
        View view2 = this.view;
        // Unregistering first keeps this a single-shot callback, even when the state check below
        // fails.
        view2.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = behavior;
        if (expandableBehavior.currentState == state) {
            FabAnchor fabAnchor = anchor;
            // The anchor must really be a FloatingActionButton, as it is cast both to View and to
            // that class; the final false asks for the change without animation.
            expandableBehavior.onExpandedStateChange((View) fabAnchor, view2,
                    ((FloatingActionButton) fabAnchor).expandableWidgetHelper.expanded, false);
        }
        // Returning false cancels the current draw pass whether or not the behavior was notified.
        return false;
    }
}
