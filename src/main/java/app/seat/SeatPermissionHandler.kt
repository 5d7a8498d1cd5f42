/*
 * Updates the seat's cached target user after a mic-permission call rather than fetching it again.
 */
package app.seat

import com.aldavia.boba.room.seat.SeatView
import tv.danmaku.android.log.BLog
import app.util.toast.CommonUtils

/**
 * 设置/取消禁麦：成功时切换目标用户的 canSendAudio，失败时提示并记录日志
 */
class SeatPermissionHandler(private val seat: SeatView) :
    Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            // With a null targetUser the copy is skipped; otherwise both !! throw if
            // getTargetUserOf returns null.
            seat.targetUser = seat.targetUser?.copy(
                userInChannel = SeatView.getTargetUserOf(seat)!!.copy(canSendAudio = !(SeatView.getTargetUserOf(seat)!!.canSendAudio)),
            )
        } else {
            CommonUtils.showErrorToast(message)
            BLog.i("权限不足  $message")
        }
    }
}
