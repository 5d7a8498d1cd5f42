/*
 * Resizes a rocket on each animation frame.
 */
package app.rocket.anim

import android.animation.ValueAnimator
import android.widget.LinearLayout
import com.aldavia.boba.room.rocket.weight.SmallRocketVerticalListViewGroup
import com.aldavia.boba.room.rocket.weight.SmallRocketView

class SmallRocketResizeListener(
    val rocket: SmallRocketView,
    val group: SmallRocketVerticalListViewGroup,
    val fullHeight: Int,
    val fullWidth: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = rocket.layoutParams as LinearLayout.LayoutParams
        val value = animation.animatedValue as Float
        // With more than one child the height is scaled; a lone rocket scales its width instead. A
        // value of 0.5 with a full height of 120 gives 60.
        if (group.childCount > 1) {
            params.height = (value * fullHeight).toInt()
        } else {
            params.width = (value * fullWidth).toInt()
        }
        // The params are assigned back so that the new size is applied.
        rocket.layoutParams = params
    }
}
