/*
 * Draws a white dot under each finger on a black view and shows the highest and the current finger
 * counts. onTouchEvent fills two sparse arrays keyed by pointer id that share the same PointF
 * objects: pointers holds the dots to draw, and activePointers holds the fingers still down.
 * Because the objects are shared, a move that updates a point also moves its dot. onDraw reads
 * pointers and the two label strings that onTouchEvent rebuilds. The highest count is also saved
 * to shared preferences under test_multitouch whenever it beats the stored value.
 */
package app.multitouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import util.BuildFlags;

public final class MultiTouchView
        extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, and textPaint uses the same flag.
     */
    public final Paint pointPaint = new Paint(1);
    public final SparseArray pointers = new SparseArray();
    public final Paint textPaint = new Paint(1);
    /**
     * Lifted fingers leave this array but stay in pointers, so their dots remain on screen until
     * the next ACTION_DOWN.
     */
    public final SparseArray activePointers = new SparseArray();
    public int maxPointers = 0;
    public String maxText = getResources().getString(R.string.max) + ": 0";
    public String currentText = getResources().getString(R.string.current) + ": 0";
    public final PointF textPosition = new PointF();
    public final float textLineHeight;

    public MultiTouchView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.WHITE);
        // With a round cap, drawPoint renders each point as a filled circle about 50dp across.
        pointPaint.setStrokeWidth(BuildFlags.dpToPx(50.0F, getResources().getDisplayMetrics()));
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextSize(40.0F);
        textPaint.setColor(Color.WHITE);
        android.graphics.Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The full font height from top to bottom; the current label is drawn this far below the
        // max label.
        textLineHeight = (fontMetrics.bottom - fontMetrics.top);
        // The same 42dp margin serves as the x position and the baseline y of the first label.
        float textMargin = BuildFlags.dpToPx(42.0F, getResources().getDisplayMetrics());
        textPosition.x = textMargin;
        textPosition.y = textMargin;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        for (int i = 0; i < pointers.size(); i++) {
            PointF point = (PointF) pointers.valueAt(i);
            canvas.drawPoint(point.x, point.y, pointPaint);
        }
        canvas.drawText(maxText, textPosition.x, textPosition.y, textPaint);
        canvas.drawText(currentText, textPosition.x, textPosition.y + textLineHeight, textPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        SparseArray activePointers = this.activePointers;
        SparseArray pointers = this.pointers;
        int actionIndex;
        // A move updates every tracked point. A pointer with no stored point throws, and the
        // catch still redraws and consumes the event.
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            try {
                for (int i=0; i < event.getPointerCount(); i++) {
                    PointF point = (PointF) pointers.get(event.getPointerId(i));
                    point.x = event.getX(i);
                    point.y = event.getY(i);
                }
                invalidate();
                return true;
            } catch (Exception ignored) {
                invalidate();
                return true;
            }
        }
        // Up and pointer-up release a pointer
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            try {
                actionIndex = event.getActionIndex();
                // Only activePointers loses the id, so the current count drops while the dot stays
                // drawn.
                activePointers.remove(event.getPointerId(actionIndex));
            } catch (Exception ignored) {
            }
            currentText = getResources().getString(R.string.current) + ": " + activePointers.size();
            invalidate();
            return true;
        }
        // Only a down or a pointer down goes on; every other action is consumed without change.
        if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
            return true;
        }
        // A new gesture starts with a fresh set of drawn points
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // The first finger of a gesture clears both arrays, so earlier dots and counts vanish.
            pointers.clear();
            activePointers.clear();
        }
        try {
            actionIndex = event.getActionIndex();
            int pointerId = event.getPointerId(actionIndex);
            PointF point = new PointF(event.getX(actionIndex), event.getY(actionIndex));
            pointers.append(pointerId, point);
            // The same PointF goes into both arrays, so move events update what is drawn.
            activePointers.append(pointerId, point);
            // pointers still holds lifted fingers, so this can count more ids than were ever held
            // down at once in the gesture.
            if (maxPointers < pointers.size()) {
                maxPointers = pointers.size();
            }
            maxText = getResources().getString(R.string.max) + ": " + maxPointers;
            currentText = getResources().getString(R.string.current) + ": " + activePointers.size();
            // The default of -1 is below any count reached here, because pointers holds at least
            // one entry at this point, so the first record is always saved.
            int storedMax = AppPreferences.preferences.getInt("test_multitouch", -1);
            if (storedMax < maxPointers) {
                AppPreferences.preferences.edit().putInt("test_multitouch", maxPointers).apply();
            }
            invalidate();
            return true;
        } catch (Exception ignored) {
            invalidate();
            return true;
        }
    }
}
