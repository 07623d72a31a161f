/*
 * Draws a moving, semi-transparent white band over the children after they are drawn.
 * setShimmering starts or stops a repeating animator whose progress (0 to 1) positions the band in
 * dispatchDraw. Attaching restarts a pending animator, and detaching cancels it.
 */
package com.braronor.deviceinfo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that sweeps a light band across its children while shimmering is on (the pay
 * button of the pro screen).
 */
public class SimpleShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private ValueAnimator animator;
    private float progress;
    private boolean shimmering;

    public SimpleShimmerLayout(Context context) {
        this(context, null);
    }

    public SimpleShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // SRC_ATOP keeps the band only where children already drew pixels, so it follows their
        // shape and leaves transparent areas untouched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setShimmering(boolean on) {
        // Setting the current state again does nothing, so repeated calls never create a second
        // animator.
        if (shimmering == on) {
            return;
        }
        shimmering = on;
        if (on) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Each sweep across the view takes 1.5 s and repeats until shimmering is turned off.
            animator.setDuration(1500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            // One more redraw removes the band that was left at its last position.
            invalidate();
        }
    }

    public boolean isShimmering() {
        return shimmering;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        // Before layout the width is 0, so there is nothing to sweep over.
        if (!shimmering || width == 0) {
            return;
        }
        float band = width / 3f;
        Shader shader = new LinearGradient(0, 0, band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        // The band is a third of the width and moves from just off the left edge to just off the
        // right edge. For a width of 300, the band is 100 and the offset runs from -100 at
        // progress 0 to 300 at progress 1.
        matrix.setTranslate(-band + (width + band) * progress, 0);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels but keeps the animator, so a shimmering view starts it again when
        // reattached.
        if (shimmering && animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
