/*
 * Freehand sketch pad: touch events build one Path, which onDraw strokes with an anti-aliased,
 * round-capped 4dp black paint over a gray background. Strokes pile up in that single Path and are
 * never cleared. Every touch event triggers a redraw.
 */
package view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import util.BuildFlags;

public final class DrawingView extends View {
    public final Path path;
    public final Paint paint;

    public DrawingView(Context context) {
        super(context);
        this.path = new Path();
        this.paint = new Paint(1);
        setBackgroundColor(-7829368);
        this.paint.setColor(-16777216);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(BuildFlags.dpToPx(4.0f, getResources().getDisplayMetrics()));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    // Down starts a new stroke, move extends it
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE. Any other action leaves the path alone
        // but is still consumed and still redraws.
        if (action != 0) {
            if (action == 2) {
                this.path.lineTo(motionEvent.getX(), motionEvent.getY());
            }
        } else {
            this.path.moveTo(motionEvent.getX(), motionEvent.getY());
        }
        invalidate();
        return true;
    }
}
