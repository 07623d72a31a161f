/*
 * Shared interpolator instances and two interpolation helpers for animation code.
 */
package app.ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator EMPHASIZED_INTERPOLATOR = new DecelerateInterpolator();

    public static float lerpClamped(final float a, final float b, final float min,
                                          final float max, final float value) {
        // A value at or below min gives a, and a value at or above max gives b. Between them, the
        // fraction (value - min) / (max - min) goes with a and b to b.c; for example, min 0, max
        // 10 and value 5 give 0.5. When min equals max, ordinary values take the first two
        // branches, so the division is never reached.
        return (value <= min) ? a : ((value >= max) ? b
                : androidx.activity.result.b.c(b, a, (value - min) / (max - min), a));
    }

    public static int lerp(final int a, final float fraction, final int b) {
        // Only the offset is rounded, not the sum: lerp(10, 0.25f, 20) is 10 + round(2.5) = 13. A
        // fraction outside 0 to 1 extrapolates past a or b.
        return a + Math.round(fraction * (b - a));
    }
}
