/*
 * On failure, shows the message as a toast. On success, reassigns targetUser to a copy of itself,
 * so its setter runs with unchanged data.
 */
package app.seat

import app.core.AppNavigator
import com.aldavia.boba.room.seat.SeatView

class SeatResultHandler(val seatView: SeatView) : Function2<Boolean, String, Unit> {
    override operator fun invoke(success: Boolean, message: String) {
        if (!success) {
            AppNavigator.lifecycleCallbacks
            AppNavigator.showToast(message)
        } else {
            val target = seatView.targetUser
            seatView.targetUser = target?.copy()
        }
    }
}
