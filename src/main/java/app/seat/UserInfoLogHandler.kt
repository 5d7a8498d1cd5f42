/*
 * Stores freshly fetched target-user details on the seat and then shows them.
 */
package app.seat

import com.google.gson.Gson
import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.UserModel
import tv.danmaku.android.log.BLog

/** 获取用户信息回调：以 Gson 打印日志，并设置到座位 + 显示面板 */
class UserInfoLogHandler(private val seat: SeatView) :
    Function1<UserModel.TargetUser, Unit> {
    override fun invoke(user: UserModel.TargetUser) {
        // The whole user is serialized with a new Gson on every call before the seat is updated.
        BLog.d("用户信息 ${Gson().toJson(user)}"); seat.targetUser = user; seat.showUserInfo()
    }
}
