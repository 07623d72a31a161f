/*
 * Maps animation progress through one of three curves chosen by the mode fixed at construction.
 * Mode 10 returns the input unchanged, mode 17 mirrors the shared interpolator held in AppConfig,
 * and every other value uses a four-segment bounce curve.
 */
package app.animation3;

import android.animation.TimeInterpolator;

import v4.AppConfig;

public final class TypedInterpolator implements TimeInterpolator {

    public final int mode;

    public TypedInterpolator(int type) {
        this.mode = type;
    }

    @Override
    public float getInterpolation(float input){
        switch (mode) {
            default: {
                // BounceInterpolator
                float result;
                // The bounce curve splits [0,1] into four parabolic segments. For example, input
                // 0.5 falls in the second segment: 0.5 - 0.5455 = -0.0455, squared and times
                // 7.5625 gives 0.015625, plus 0.75 gives about 0.766.
                if (input < (1f / 2.75f)) {
                    result = 7.5625f * input * input;
                } else if (input < (2f / 2.75f)) {
                    result = 7.5625f * (input -= (1.5f / 2.75f)) * input + .75f;
                } else if (input < (2.5f / 2.75f)) {
                    result = 7.5625f * (input -= (2.25f / 2.75f)) * input + .9375f;
                } else {
                    result = 7.5625f * (input -= (2.625f / 2.75f)) * input + .984375f;
                }
                return result;
            }
            // This is a point reflection, f(x) = 1 - g(1 - x). For example, input 0.25 samples the
            // shared interpolator at 0.75 and subtracts that result from 1.
            case 17:
                // Mirrored form of the shared interpolator
                return 1.0f - AppConfig.interpolator.getInterpolation(1.0f - input);
            case 10:
                // LinearInterpolator
                return input;
        }
    }
}
