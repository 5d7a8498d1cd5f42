/*
 * Sets the chat fragment's showRemarks flag from whether the loaded target user is followed.
 */
package app.chat2

import com.aldavia.boba.home.chat.ChatFragment
import com.garlerix.model.UserModel

class FollowStateHandler(private val fragment: ChatFragment) : (UserModel.TargetUser) -> Unit {
    override fun invoke(user: UserModel.TargetUser) = with(fragment) {
        showRemarks = user.isFollowed
    }
}
