/*
 * Routes each animator frame by the integer type to a cast of target, using the value as an alpha,
 * a vertical offset, a redraw trigger or a star animation's value and fades. Type and target must
 * match, since every branch casts without checking and a mismatch throws ClassCastException on the
 * first frame.
 */
package app.animation

import android.animation.ValueAnimator
import account.register.VerifyEmailFragment
import com.braronor.deviceinfo.pro.account.login.LogInActivity
import com.braronor.deviceinfo.view.SimpleShimmerLayout
import com.braronor.deviceinfo.view.StarAnimView

class AnimationUpdateListener(
    val type: Int, val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val actionTarget = target as ActionTarget
                val progressTo = animation.getAnimatedValue() as Float
                actionTarget.view.setAlpha(progressTo)
            }
            1 -> {
                val activity = target as LogInActivity
                activity.binding.headerView.translationY = animation.getAnimatedValue() as Float
            }
            2 -> {
                val fragment = target as VerifyEmailFragment
                fragment.binding.iconImage.translationY = (animation.getAnimatedValue() as Float)
            }
            3 -> {
                val view = target as SimpleShimmerLayout
                view.invalidate()
            }
            else -> {
                val view = target as StarAnimView
                // This branch reads the animated value as Int, so it needs an integer animator,
                // while branches 0 to 2 need a float one.
                view.animValue = (animation.getAnimatedValue() as Int)
                val fraction = animation.getAnimatedFraction()
                val k = fraction.toDouble()
                if (k > 0.7 && k <= 0.9) {
                    // Fades from 255 at fraction 0.7 to 0 at fraction 0.9.
                    view.midAlpha = ((0.9 - k) / 0.2 * 255.0).toInt()
                }
                // endAlpha fades over the last fifth of the run: fraction 0.8 gives 255, 0.9 gives
                // about 127 and 1.0 gives 0, overlapping midAlpha's fade between 0.8 and 0.9.
                if (k >= 0.8) {
                    view.endAlpha = ((1.0f - fraction) / 0.2 * 255.0).toInt()
                }
                view.invalidate()
            }
        }
    }


}
