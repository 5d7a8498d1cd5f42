/*
 * After the rocket's next layout, puts it back at its stored origin once and then stops listening.
 */
package app.rocket.anim

import android.view.View
import com.aldavia.boba.room.rocket.weight.SmallRocketView

class RocketOriginResetListener(val rocket: SmallRocketView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Layout can move the view, so x and y are reapplied after it.
        v?.removeOnLayoutChangeListener(this)
        rocket.x = rocket.originX
        rocket.y = rocket.originY
    }
}
