package app.rocket.anim

import android.view.View
import com.aldavia.boba.room.rocket.weight.SmallRocketView

/**
 * What a small rocket tells its holder: it ran out, was dragged or clicked, or its countdown
 * ticked (with the shown text).
 */
interface RocketListener {
    fun onRocketExpired(view: SmallRocketView)
    fun onRocketDragged(view: SmallRocketView)
    fun onRocketClicked(view: SmallRocketView, countDownTime: Long)
    fun onSocketCardAction(view: View, countDownTime: Long, extra: String?)
}
