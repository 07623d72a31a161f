/*
 * Mirrors a running ValueAnimator into a view's text: each frame's animated value is turned into a
 * string and set on the view, which must be a TextView.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public final class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object tag;
    public final View textView;

    public AnimatedTextUpdater(View view, Object tag) {
        this.tag = tag;
        this.textView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((TextView) textView).setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }
}
