/*
 * Draws a filled anti-aliased circle, centred and as large as fits the view. The geometry is
 * worked out when the size changes and the colour is kept in a shared Paint. Both setColor and
 * setBackgroundColor change the circle's colour and request a redraw.
 */
package com.braronor.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class CircleColorView extends View {
    public final Paint paint;
    public int centerX;
    public int centerY;
    public int radius;

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        setColor(Color.GRAY);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Fields are zero until onSizeChanged runs, so before layout the radius is 0 and nothing
        // shows.
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        centerX = w / 2;
        centerY = h / 2;
        // Integer division: for 200x120 the centre is (100,60) and the radius is 60, so the circle
        // touches the shorter edges.
        radius = Math.min(w, h) / 2;
    }

    @Override
    public void setBackgroundColor(int color) {
        setColor(color);
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
