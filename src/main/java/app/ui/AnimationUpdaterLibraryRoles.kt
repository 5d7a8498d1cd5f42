package app.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.ui.DefaultTimeBar

/**
 * The kind 1 that stood in AnimationUpdater.onAnimationUpdate, moved here: it drives a media
 * library's time bar internals (its scrubber position field and redraw bounds), which the
 * library keeps private and nothing in the program creates, so this file stays out of the build.
 */
class AnimationUpdaterLibraryRoles(
    private val mode: Int,
    private val views: View
) : ValueAnimator.AnimatorUpdateListener {

override fun onAnimationUpdate(animation: ValueAnimator) {
    when (mode) {
        1 -> {
            val timeBar = views as DefaultTimeBar
            timeBar.F = animation.animatedValue as Float
            timeBar.invalidate(timeBar.a)
        }
    }
}
}
