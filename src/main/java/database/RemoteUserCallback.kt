/*
 * On a successful user lookup, copies the target's nickname and avatar URL into the pending
 * conversation entry and stores it through insertData tagged "remote success".
 */
package database

import app.chat.model.NotificationEntry
import com.garlerix.model.UserModel

class RemoteUserCallback(
    private val conversation: NotificationEntry,
    private val logTag: String,
    private val logSource: String?
) : (UserModel.TargetUser) -> Unit {
    override fun invoke(target: UserModel.TargetUser) {
        conversation.title = target.user.nickName
        conversation.iconUrl = target.user.avatarUrl
        DatabaseProxy.insertData("remote success", conversation, logTag, logSource)
    }
}
