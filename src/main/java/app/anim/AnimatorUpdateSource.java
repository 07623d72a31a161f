package app.anim;

import android.animation.ValueAnimator;

/** Something that follows an animator frame by frame (held by app.animation3.UpdateListenerHolder). */
public interface AnimatorUpdateSource extends ValueAnimator.AnimatorUpdateListener {
}
