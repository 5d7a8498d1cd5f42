/*
 * Handles the reply to a follow request from the room private chat. It first hides followTarget
 * and makes it clickable again, undoing the lock that PrivateChatActionHandler sets before the
 * request. A follow-back message is recorded through DatabaseProxy.sendMessage only when both
 * arguments and the message are non-null. Success and CachedByServer pass 0 as the first argument,
 * and Unreachable, InvalidUserId and Failure pass 1. Any other result records nothing.
 */
package app.chat

import android.view.View
import database.DatabaseProxy
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.garlerix.model.UserModel

class FollowUserCallback(
    private val fragment: RoomPrivateChatFragment
) : Function2<UserModel.FollowBackInfo?, UserModel.SendMessageResult?, Unit> {
    override fun invoke(followBackInfo: UserModel.FollowBackInfo?, sendResult: UserModel.SendMessageResult?) {
        fragment.followTarget.visibility = View.GONE
        fragment.followTarget.isClickable = true
        val backInfo = followBackInfo
        val result = sendResult
        if (backInfo != null && result != null && backInfo.message != null && backInfo.message != null) {
            when (result) {
                UserModel.SendMessageResult.Success,
                UserModel.SendMessageResult.CachedByServer -> {
                    val tid = fragment.targetId
                    val title = backInfo.nickname
                    val icon = backInfo.avatarUrl
                    DatabaseProxy.sendMessage(0, tid, title, icon, backInfo.message!!)
                }
                UserModel.SendMessageResult.Unreachable,
                UserModel.SendMessageResult.InvalidUserId,
                UserModel.SendMessageResult.Failure -> {
                    val tid = fragment.targetId
                    val title = backInfo.nickname
                    val icon = backInfo.avatarUrl
                    DatabaseProxy.sendMessage(1, tid, title, icon, backInfo.message!!)
                }
                else -> {}
            }
        }
    }
}
