/*
 * Handles the result of a follow-back that may carry a greeting. It marks the seat's target user
 * as followed, then records the message through DatabaseProxy.sendMessage with status 0 or 1,
 * chosen from the send result.
 */
package app.seat

import com.aldavia.boba.room.seat.SeatView
import com.garlerix.model.UserModel
import database.DatabaseProxy
import common.UserIdUtils

class FollowBackResultHandler(private val seat: SeatView) : Function2<UserModel.FollowBackInfo?, UserModel.SendMessageResult?, Unit> {
    override fun invoke(info: UserModel.FollowBackInfo?, result: UserModel.SendMessageResult?) {
        // The followed flag is set first, even when info or result is null; a null targetUser
        // stays null.
        seat.targetUser = seat.targetUser?.copy(isFollowed = true)
        // Nothing is recorded unless info, result and info.message are all non-null, which is what
        // makes the later !! on message hold.
        if (info != null && result != null && info.message != null) {
            when (result) {
                // Success and CachedByServer record with 0; Unreachable, Failure and InvalidUserId
                // record with 1; any other result records nothing.
                UserModel.SendMessageResult.Success, UserModel.SendMessageResult.CachedByServer ->
                    DatabaseProxy.sendMessage(0, UserIdUtils.userIdOf(seat.targetUser),
                        info.nickname, info.avatarUrl, info.message!!)
                UserModel.SendMessageResult.Unreachable, UserModel.SendMessageResult.Failure,
                UserModel.SendMessageResult.InvalidUserId ->
                    DatabaseProxy.sendMessage(1, UserIdUtils.userIdOf(seat.targetUser),
                        info.nickname, info.avatarUrl, info.message!!)
                else -> {}
            }
        }
    }
}
