/*
 * Finishes one entrance effect. It logs the reported success flag, clears the view's callback so
 * the view reads as idle again, and then runs the queued continuation. Mode 0 logs as the bubble
 * callback and any other mode as the mount callback; otherwise the two branches act alike.
 */
package app.gift

import app.room.dialog.DispatchTaskLambda
import com.aldavia.boba.view.GIftEffectView
import tv.danmaku.android.log.BLog

class EntranceCallback(
    private val manager: GiftEffectManager,
    private val view: GIftEffectView,
    private val callback: DispatchTaskLambda,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (mode) {
            0 -> {
                // p1 must be a Boolean; any other value, including null, makes this cast throw.
                val z = p1 as Boolean
                BLog.i(manager.tag, "showEntranceAnimation success=$z bubbleCallback")
                view.callback = null
                callback.invoke()
            }
            else -> {
                val z = p1 as Boolean
                BLog.i(manager.tag, "showEntranceAnimation success=$z mountCallback")
                view.callback = null
                callback.invoke()
            }
        }
    }
}
