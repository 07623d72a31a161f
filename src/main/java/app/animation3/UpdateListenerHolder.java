/*
 * Wraps an AnimatorUpdateSource so it can be held and passed on as a ValueAnimator update
 * listener.
 */
package app.animation3;

import android.animation.ValueAnimator;

import app.anim.AnimatorUpdateSource;

public final class UpdateListenerHolder {

    public final ValueAnimator.AnimatorUpdateListener listener;

    public UpdateListenerHolder(AnimatorUpdateSource source) {
        this.listener = source;
    }
}
