package view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fills the screen with black; each tap switches between black and white, for spotting stuck or
 * dead pixels.
 */
public final class BlackWhiteView extends View {
    public boolean white = false;

    public BlackWhiteView(Context context) {
        super(context);
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(white ? Color.WHITE : Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        white = !white;
        invalidate();
        return true;
    }
}
