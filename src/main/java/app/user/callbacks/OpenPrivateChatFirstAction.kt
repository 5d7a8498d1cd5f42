/*
 * Opens a private chat with the profile's user on click, once the target user is loaded. The
 * activity's userId goes with the loaded nickname and avatar URL to ChatLauncher.openChat; sex,
 * handShowId and the other string slots are sent empty and the last flag false.
 */
package app.user.callbacks

import android.view.View
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.UserModel
import app.chat.ChatLauncher

/**
 * 私聊入口：跳转到私聊页
 */
class OpenPrivateChatFirstAction(
    private val activity: UserDetailActivityNew
) : (View) -> Unit {

    override fun invoke(view: View) {
        val userModel = activity.userViewModel.targetUser.value as UserModel.TargetUser?
        if (userModel != null && userModel.user != null) {
            val nickName = userModel.user.nickName
            val url = userModel.user.avatarUrl
            val sex = ""
            val handShowId = ""
            ChatLauncher.openChat(
                activity,
                activity.userId, nickName, url, sex, "",
                handShowId, "", false
            )
        }
    }
}
