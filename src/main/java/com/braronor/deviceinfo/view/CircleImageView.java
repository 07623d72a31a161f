/*
 * Image view whose drawing is clipped to a centred circle. The circle path is rebuilt each time
 * the size changes and then used by draw, so draw depends on onSizeChanged having run first.
 */
package com.braronor.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

public final class CircleImageView extends AppCompatImageView {
    public Path clipPath;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(Canvas canvas) {
        // save and restore keep the circular clip from reaching anything drawn later on the same
        // canvas.
        canvas.save();
        Path path = clipPath;
        // clipPath is only set in onSizeChanged, so drawing before the first size change throws
        // here.
        Intrinsics.checkNotNull(path);
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        int cx = w / 2;
        int cy = h / 2;
        // For 300x200 the circle is centred at (150,100) with radius 100; the parts outside it are
        // clipped.
        int r = Math.min(w, h) / 2;
        Path p = new Path();
        p.addCircle(cx, cy, r, Path.Direction.CCW);
        clipPath = p;
    }
}
