/*
 * Handles animation start and end in one of two ways picked by mode: mode 0 shows or hides the
 * target around the animation, while any other mode casts owner to SplashActivity and at the end
 * passes the target group to a follow-up runnable.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.braronor.deviceinfo.splash.SplashActivity;

import coroutine.ActivityUtils;

public final class ModeAnimatorListener extends AnimatorListenerAdapter {
    public static final int MODE_VISIBILITY = 0;
    public final int mode;
    public final Object owner;
    public final boolean visible;
    public final View target;

    public ModeAnimatorListener(Object owner, boolean visible, View target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.visible = visible;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        boolean z = true;
        switch (mode) {
            case 0:
                if (visible) {
                    z = false;
                }
                if (z) {
                    // Hidden as INVISIBLE (4) rather than GONE, so the view keeps its layout space
                    // after a hide animation finishes.
                    target.setVisibility(4);
                    return;
                }
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) owner;
                // Skipped once the activity is finishing or destroyed; otherwise the runnable is
                // built and run at once on the calling thread, not posted.
                if (!ActivityUtils.isFinishingOrDestroyed(splashActivity)) {
                    ViewGroup viewGroup = (ViewGroup) target;
                    Runnable runnable = new androidx.work.impl.a_2(1, this, viewGroup, visible);
                    runnable.run();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                if (visible) {
                    // Made VISIBLE (0) at start so a show animation is seen from its first frame.
                    target.setVisibility(0);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
