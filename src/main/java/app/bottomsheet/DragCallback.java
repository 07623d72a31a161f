/*
 * ViewDragHelper callback that lets a BottomSheetBehavior's view move only vertically and reports
 * each new top back through c. On release it picks a target value of 3, 4, 5 or 6 and hands it to
 * n with the view. Capture, clamping and the release choice all read fields of the shared
 * behavior, so they follow whatever it holds at the moment of the call.
 */
package app.bottomsheet;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class DragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public DragCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int right) {
        // Returning the current left keeps the view from moving sideways.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // The top stays between f() and the drag range: with f() at 100 and a range of 900, a
        // proposed top of 1200 becomes 900.
        return MathUtils.clamp(top, this.behavior.f(), getViewVerticalDragRange(view));
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior sheet = this.behavior;
        if (sheet.I) {
            return sheet.T;
        } else {
            return sheet.G;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // State 1 is ViewDragHelper.STATE_DRAGGING, and l(1) is sent only when K is true.
        if (state == 1) {
            BottomSheetBehavior sheet = this.behavior;
            if (sheet.K) {
                sheet.l(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int right, int bottom) {
        this.behavior.c(top);
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int i6;
        BottomSheetBehavior sheet = this.behavior;
        // A negative yVelocity means the finger moved up the screen.
        if (yVelocity < 0) {
            if (!sheet.b_3) {
                int top = view.getTop();
                System.currentTimeMillis();
                sheet.getClass();
                int i2 = sheet.E;
                if (top > i2) {
                    sheet.getClass();
                    i6 = 6;
                } else {
                    i6 = 3;
                }
            } else {
                i6 = 3;
            }
        } else if (sheet.I && sheet.m(yVelocity, view)) {
            // A mostly vertical release faster than d gives 5. Otherwise 5 is chosen when the top
            // lies below the midpoint of T and f(); for example, T at 1000 and f() at 100 put that
            // line at 550.
            if (Math.abs(xVelocity) < Math.abs(yVelocity) && yVelocity > sheet.d) {
                i6 = 5;
            } else {
                int top2 = view.getTop();
                int i8 = sheet.T;
                boolean same = top2 > (i8 + sheet.f()) / 2;
                if (same) {
                    i6 = 5;
                } else {
                    if (!sheet.b_3 && Math.abs(view.getTop() - sheet.f()) >= Math.abs(view.getTop() - sheet.E)) {
                        i6 = 6;
                    } else {
                        i6 = 3;
                    }
                }
            }
        } else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
            int top3 = view.getTop();
            if (!sheet.b_3) {
                int i10 = sheet.E;
                int i11 = sheet.G;
                if (top3 < i10) {
                    if (top3 < Math.abs(top3 - i11)) {
                        sheet.getClass();
                        i6 = 3;
                    } else {
                        sheet.getClass();
                        i6 = 6;
                    }
                } else if (Math.abs(top3 - i10) < Math.abs(top3 - i11)) {
                    sheet.getClass();
                    i6 = 6;
                } else {
                    sheet.getClass();
                    i6 = 4;
                }
            } else if (Math.abs(top3 - sheet.D) < Math.abs(top3 - sheet.G)) {
                i6 = 3;
            } else {
                sheet.getClass();
                i6 = 4;
            }
        } else {
            if (sheet.b_3) {
                i6 = 4;
            } else {
                int top4 = view.getTop();
                if (Math.abs(top4 - sheet.E) < Math.abs(top4 - sheet.G)) {
                    sheet.getClass();
                    i6 = 6;
                } else {
                    sheet.getClass();
                    i6 = 4;
                }
            }
        }
        sheet.getClass();
        sheet.n(view, i6, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int state = this.behavior.L;
        // No capture while the behavior's L is 1 or while a0 is set.
        if (state == 1) {
            return false;
        }
        if (this.behavior.a0) {
            return false;
        }
        // With L at 3 and the same pointer as Y, the gesture is refused while the view held by V
        // can still scroll toward its top.
        if (state == 3 && this.behavior.Y == pointerId) {
            Reference reference = this.behavior.V;
            View scroll;
            if (reference != null) {
                scroll = (View) reference.get();
            } else {
                scroll = null;
            }
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        // Only the view held by U can be captured; a null or cleared reference refuses every view.
        Reference reference = this.behavior.U;
        if (reference != null && reference.get() == view) {
            return true;
        }
        return false;
    }
}
