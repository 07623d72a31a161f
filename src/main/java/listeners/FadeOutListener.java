package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;

/** When a fade-out ends the view is taken out of the layout. Kind 9: the redundant card's clean button. */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final int kind;
    public final RedundantFileFloatingView view;

    public FadeOutListener(int kind, RedundantFileFloatingView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.clearButton.setVisibility(View.GONE);
    }
}
