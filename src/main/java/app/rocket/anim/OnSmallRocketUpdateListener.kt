package app.rocket.anim

import android.view.View

/**
 * What the small rocket group tells its host: an action code (1 click, 2 removed, 3 rocket card),
 * the rocket's view and its countdown.
 */
fun interface OnSmallRocketUpdateListener {
    fun onSmallRocketUpdate(type: Int, anchorView: View, time: Long)
}
