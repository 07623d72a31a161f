/*
 * A white star drawn as three circles around the centre, with sizes and alphas taken from the
 * public fields. An endless animator is made each time the view is attached and cancelled when it
 * is detached. Each repeat resets both alphas to full.
 */
package com.braronor.deviceinfo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.animation.AnimationUpdateListener;

/**
 * A twinkling star (the pro screen's decoration): a dot that grows to animValue (in px) and whose
 * middle and outer rings fade out (midAlpha, endAlpha) near the end of each cycle.
 */
public class StarAnimView extends View {
    public int animValue;
    public int midAlpha = 255;
    public int endAlpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    public StarAnimView(Context context) {
        this(context, null);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size is read at attach time. Before layout, width and height are 0, so max is 1 and
        // the range falls back to 24. An 80×60 view gives 30.
        int max = Math.max(1, Math.min(getWidth(), getHeight()) / 2);
        animator = ValueAnimator.ofInt(0, max > 1 ? max : 24);
        animator.setDuration(1600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimationUpdateListener(4, this));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                // Each new cycle starts with both rings fully opaque.
                midAlpha = 255;
                endAlpha = 255;
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setAlpha(255);
        // The three radii are a quarter, a half and all of animValue.
        canvas.drawCircle(cx, cy, animValue / 4f, paint);
        paint.setAlpha(midAlpha);
        canvas.drawCircle(cx, cy, animValue / 2f, paint);
        // The outer ring never goes above a third of full alpha, which is 85 of 255.
        paint.setAlpha(endAlpha / 3);
        canvas.drawCircle(cx, cy, animValue, paint);
    }
}
