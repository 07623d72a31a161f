/*
 * Runs a stored action when an animation ends, including after a cancel; action must be a Runnable
 * or null, and null makes the end a no-op.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableAnimatorListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final Object action;

    public RunnableAnimatorListener(Object owner, Object action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Runnable runnable = (Runnable) action;
        if (runnable != null) {
            runnable.run();
        }
    }
}
