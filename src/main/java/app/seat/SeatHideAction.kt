/*
 * Serves as FrameAnimator's onFinish, run on its last tick.
 */
package app.seat

import android.view.View
import com.aldavia.boba.room.seat.SeatView
import app.room.tvcallbacks.SendEmojiAction

/** 隐藏 ripple 容器，执行 onHidden 回调 */
class SeatHideAction(
    private val seat: SeatView,
    private val onHidden: SendEmojiAction,
) : Function0<Unit> {
    override fun invoke() {
        // A null rippleContainer is skipped, but onHidden still runs.
        seat.rippleContainer?.visibility = View.GONE
        onHidden.invoke()
    }
}
