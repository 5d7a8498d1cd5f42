/*
 * Handles the result of a follow-back on the user info card. It marks the target user as followed
 * and sets the button to the unfollow label. When both a follow-back info carrying a message and a
 * send result are present, it records that message through DatabaseProxy, with a leading flag
 * chosen by the send result.
 */
package app.room.dialog

import common.UserIdUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.UserModel
import database.DatabaseProxy

internal class FollowBackResultHandler2(
    private val dialog: UserInfoCardDialog,
) : (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit {
    override fun invoke(p1: UserModel.FollowBackInfo?, p2: UserModel.SendMessageResult?) {
        // copy keeps every other field of the user; a null targetUser stays null.
        dialog.targetUser = dialog.targetUser?.copy(isFollowed = true)
        dialog.followView?.text = dialog.getString(R.string.un_follow)
        val followBackInfo = p1
        val sendMessageResult = p2
        // Any null input skips the record step, but the followed state and label above are already
        // updated.
        if (followBackInfo != null && sendMessageResult != null &&
            followBackInfo.message != null && followBackInfo.message != null
        ) {
            // Success and CachedByServer record with 0, the three failure results record with 1,
            // and any other result records nothing.
            when (sendMessageResult) {
                UserModel.SendMessageResult.Success,
                UserModel.SendMessageResult.CachedByServer -> {
                    DatabaseProxy.sendMessage(
                        0,
                        UserIdUtils.userIdOf(dialog.targetUser),
                        followBackInfo.nickname,
                        followBackInfo.avatarUrl,
                        followBackInfo.message!!
                    )
                }

                UserModel.SendMessageResult.Unreachable,
                UserModel.SendMessageResult.InvalidUserId,
                UserModel.SendMessageResult.Failure -> {
                    DatabaseProxy.sendMessage(
                        1,
                        UserIdUtils.userIdOf(dialog.targetUser),
                        followBackInfo.nickname,
                        followBackInfo.avatarUrl,
                        followBackInfo.message!!
                    )
                }

                else -> {
                }
            }
        }
    }
}
