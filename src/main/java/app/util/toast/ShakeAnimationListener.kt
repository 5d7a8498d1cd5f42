package app.util.toast

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

/**
 * Chains the shake: when the swing for step ends, the next step of steps starts on view, about the
 * view's centre; after the last step onFinish runs.
 */
class ShakeAnimationListener(
    private val steps: List<ShakeStep>,
    private val step: ShakeStep,
    private val view: View,
    private val onFinish: () -> Any?,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    private var index = steps.indexOf(step)

    override fun onAnimationEnd(animation: Animation?) {
        val next = steps.getOrNull(index + 1)
        if (next == null) {
            onFinish()
            return
        }
        val rotation = RotateAnimation(next.from, next.to, view.width / 2f, view.height / 2f)
        rotation.duration = next.duration
        rotation.setAnimationListener(ShakeAnimationListener(steps, next, view, onFinish).also { it.index = index + 1 })
        view.startAnimation(rotation)
    }
}
