/*
 * On success, sets the target user's channel role to Visitor by copying its membership; on
 * failure, shows the server message.
 */
package app.seat

import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.ChannelModel
import app.util.toast.CommonUtils

class SeatRoleVisitorHandler(private val seat: SeatView) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (!success) CommonUtils.showCommonToast(message)
        else seat.targetUser = seat.targetUser?.copy(
            userInChannel = SeatView.getTargetUserOf(seat)!!.copy(role = ChannelModel.Role.Visitor)
        )
    }
}
