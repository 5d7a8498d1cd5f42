/*
 * Resets a RadarFloatBall when the animator set moving it ends or is cancelled: the ball is marked
 * not showing, made fully transparent and has its url cleared. The ball is found as the target of
 * the set's first child, which must be an ObjectAnimator, so the set is ignored when that first
 * child targets anything else.
 */
package app.adapter3

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.aldavia.boba.home.hall.match.RadarFloatBall

class RadarAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        handle(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        handle(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        // intentionally empty
    }

    override fun onAnimationStart(animation: Animator) {
        // intentionally empty
    }

    private fun handle(animation: Animator) {
        if (animation is AnimatorSet) {
            val anims = animation.childAnimations
            val first = anims.firstOrNull()
            if (first is ObjectAnimator) {
                val target = first.target
                if (target is RadarFloatBall) {
                    target.showing = false
                    target.alpha = 0.0f
                    target.url = null
                }
            }
        }
    }

}
