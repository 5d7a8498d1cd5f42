/*
 * Decides what a seat tap does from whether the seat is occupied and the local user's channel
 * role. On an occupied seat, a Visitor or VIP opens someone else's info card; anyone else
 * refreshes target info. On an empty seat, a Visitor or VIP joins it if it is enabled.
 */
package app.seat

import com.aldavia.boba.R
import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import app.chat2.ViewStyleUtils
import app.util.toast.CommonUtils

class SeatClickAction(private val seat: SeatView) : Function0<Unit> {
    override fun invoke() {
        val roomActivity = SeatView.getRoomActivity(seat)
        // Only a finishing activity stops the tap; a null activity passes this check.
        if (roomActivity != null && roomActivity.isFinishing) return
        val seatView = SeatView.getSeatOf(seat)
        if (seatView?.seatedUser != null) {
            // A null selfInfo or role also counts as not Visitor/VIP here and refreshes target
            // info.
            if (Models.channelModel.selfInfo?.role != ChannelModel.Role.Visitor &&
                Models.channelModel.selfInfo?.role != ChannelModel.Role.VIP) {
                SeatView.refreshTargetInfo(seat)
                return
            }
            if (Models.channelModel.selfInfo?.userId != SeatView.getSeatOf(seat)?.seatedUser?.userId) {
                SeatView.getRoomActivity(seat)?.showUserInfoCard(SeatView.getSeatOf(seat)!!.seatedUser?.userId!!)
            } else {
                SeatView.refreshTargetInfo(seat)
            }
            return
        }
        if (SeatView.getRoomActivity(seat)?.checkGuestLogin() == true) return
        when (Models.channelModel.selfInfo?.role) {
            // A null role on an empty seat does nothing, unlike the occupied-seat path above.
            null -> {}

            ChannelModel.Role.Visitor,
            ChannelModel.Role.VIP -> {
                if (Models.userModel.loggedUser?.isPolice == true) {
                    SeatView.refreshTargetInfo(seat)
                    return
                }
                val sv = SeatView.getSeatOf(seat)
                if (sv?.seatEnable == true) {
                    // lastActionTime is read through the SeatView class, so the one-second
                    // throttle spans every seat. Example: last accepted tap at 10,000 ms, new tap
                    // at 10,600: 10,000 > 9,600, so the toast shows and the timestamp stays the
                    // same.
                    if (Models.channelModel.selfInSeat) {
                        // 1 秒内重复点击时提示操作过于频繁
                        if (SeatView.lastActionTime > System.currentTimeMillis() - 1000) {
                            val msg = seat.resources.getString(R.string.boba_pin_fan)
                            CommonUtils.showToastThrottled(msg)
                            return
                        }
                        SeatView.lastActionTime = System.currentTimeMillis()
                    }
                    SeatView.getRoomActivity(seat)?.joinSeat(SeatView.getSeatOf(seat)!!.seatIndex)
                } else {
                    ViewStyleUtils.toastResource(seat.resources, R.string.boba_wheat_locked, "getString(...)")
                }
            }

            else -> SeatView.refreshTargetInfo(seat)
        }
    }
}
