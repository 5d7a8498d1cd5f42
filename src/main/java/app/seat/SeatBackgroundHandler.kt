/*
 * On success, stores the shieldStatus given at construction on the target user; on failure, shows
 * the server message.
 */
package app.seat

import app.core.AppNavigator
import com.aldavia.boba.room.seat.SeatView

class SeatBackgroundHandler(
    private val seat: SeatView,
    private val shieldStatus: String,
) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (!success) AppNavigator.showToast(message)
        else seat.targetUser = seat.targetUser?.copy(userShieldStatus = shieldStatus)
    }
}
