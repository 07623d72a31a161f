/*
 * Guides ViewDragHelper while a side sheet is dragged sideways. A view is captured only when it is
 * the behavior's referenced sheet view and state h is not 1. It then moves horizontally between
 * expandedOffset() and m while its top stays fixed. Each move recomputes a sibling view's right
 * margin. On release the sheet is handed to c with state 3 or 5, chosen from velocity and
 * position.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import shape.AccountInfo;
import util.Callbacks;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class DragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior behavior;

    public DragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // Keeps left within expandedOffset() and m; e.g. with 600 and 1080, a drag to 500 stays at
        // 600.
        return MathUtils.clamp(left, sideSheetBehavior.a.expandedOffset(), sideSheetBehavior.m);
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Returns the current top, so vertical drags never move the view.
        return view.getTop();
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final int getViewHorizontalDragRange(View view) {
        return this.behavior.m;
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final void onViewDragStateChanged(int i) {
        // 1 is ViewDragHelper's dragging state; b(1) is called only when g_3 is set.
        if (i == 1) {
            SideSheetBehavior sideSheetBehavior = this.behavior;
            if (sideSheetBehavior.g_3) {
                sideSheetBehavior.b(1);
            }
        }
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.o;
        View siblingView = reference != null ? (View) reference.get() : null;
        if (siblingView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) siblingView.getLayoutParams();
            if (marginLayoutParams != null) {
                AccountInfo accountInfo = sideSheetBehavior.a;
                int viewLeft = view.getLeft();
                view.getRight();
                int range = ((SideSheetBehavior) accountInfo.owner).m;
                // The right margin equals how far the sheet's left edge sits inside m, e.g. left
                // 700 with m 1080 gives 380; positions past m keep the old margin.
                if (viewLeft <= range) {
                    marginLayoutParams.rightMargin = range - viewLeft;
                }
                siblingView.setLayoutParams(marginLayoutParams);
            }
        }
        Set set = sideSheetBehavior.s;
        // Nothing more is done when s is empty.
        if (set.isEmpty()) {
            return;
        }
        sideSheetBehavior.a.hiddenOffset();
        sideSheetBehavior.a.expandedOffset();
        Iterator it = set.iterator();
        if (it.hasNext()) {
            Callbacks.consume(it.next());
            throw null;
        }
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final void onViewReleased(View view, float xvel, float yvel) {
        int i;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        AccountInfo accountInfo = sideSheetBehavior.a;
        accountInfo.getClass();
        // Any leftward velocity picks 3. Otherwise, while k*xvel plus right exceeds 0.5 in
        // magnitude, a mainly horizontal fling above 500 picks 5 and any other release picks by
        // the midpoint of the two offsets. When that sum is at most 0.5, the nearer offset wins,
        // with ties going to 5. E.g. offsets 600 and 1080 give midpoint 840, so a slow release at
        // left 900 picks 5.
        if (xvel < 0.0f) {
            i = 3;
        } else if (Math.abs(((SideSheetBehavior) accountInfo.owner).k * xvel + view.getRight()) > 0.5f) {
            if (!(Math.abs(xvel) > Math.abs(yvel)) || !(xvel > 500.0f)) {
                if (view.getLeft() > (accountInfo.hiddenOffset() + accountInfo.expandedOffset()) / 2) {
                    i = 5;
                } else {
                    i = 3;
                }
            } else {
                i = 5;
            }
        } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
            int left = view.getLeft();
            i = Math.abs(left - accountInfo.expandedOffset()) < Math.abs(left - accountInfo.hiddenOffset()) ? 3 : 5;
        } else {
            i = 5;
        }
        sideSheetBehavior.c(view, i, true);
    }

    @Override // androidx.customview.widget.ViewDragHelper.Callback
    public final boolean tryCaptureView(View view, int i) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int state = sideSheetBehavior.h;
        // Refuses capture while h is 1, and otherwise accepts only the view held by reference n.
        if (state == 1) {
            return false;
        }
        Reference reference = sideSheetBehavior.n;
        if (reference != null && reference.get() == view) {
            return true;
        }
        return false;
    }
}
