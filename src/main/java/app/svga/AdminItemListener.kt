package app.svga

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shared animator end listener; [kind] says what the end of [target]'s animation does. Kind 2, a
 * small rocket's new-round badge fade: the badge is hidden and its alpha restored for the next
 * round. Kind 3, the rocket card's fade-out: the card is hidden and its alpha restored for the
 * next showAt. Other kinds are added by the views that use them.
 */
class AdminItemListener(private val target: Any?, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2, 3 -> {
                val view = (animation as ObjectAnimator).target as View
                view.visibility = View.GONE
                view.alpha = 1f
            }
        }
    }
}
