/*
 * After 100 ms, runs a TaskRunnable on the seat's gif view that wraps a DispatchTaskLambda built
 * from the text and emoji callback. gifView must be non-null.
 */
package app.seat

import app.room.dialog.DispatchTaskLambda
import app.room.tvcallbacks.SendEmojiAction
import app.svga.TaskRunnable
import com.aldavia.boba.room.seat.SeatView

class SeatPostAction(
    val seatView: SeatView,
    val text: String?,
    val callback: SendEmojiAction
) : Function0<Unit> {
    override operator fun invoke() {
        val task = DispatchTaskLambda(6, text, callback)
        val view = seatView.gifView!!
        view.postDelayed(TaskRunnable(text, seatView) { task() }, 100L)
    }
}
