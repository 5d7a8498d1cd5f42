/*
 * On success, flips the target user's canSendMessage flag in the seat's cached copy; on failure,
 * shows an error toast.
 */
package app.seat

import com.aldavia.boba.room.seat.SeatView
import app.util.toast.CommonUtils

class SeatMessageHandler(private val seat: SeatView) :
    Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        // The flag is inverted from its local value, so true becomes false whatever change was
        // requested.
        if (success) seat.targetUser = seat.targetUser?.copy(
            userInChannel = SeatView.getTargetUserOf(seat)!!.copy(
                canSendMessage = !SeatView.getTargetUserOf(seat)!!.canSendMessage,
            ),
        )
        else CommonUtils.showErrorToast(message)
    }
}
