/*
 * Inserts a system-sent follow message for a peer, then creates or updates that peer's
 * conversation entry so it shows the message text and time. The message is written before the
 * entry.
 */
package database

import android.util.Log
import app.chat.model.NotificationEntry
import app.message.Message2
import com.garlerix.model.Models
import com.garlerix.model.loggedUser

class FollowMessageSender(
    val peerId: String,
    val nickName: String?,
    val remark: String?,
    val messageText: String,
    val sourceType: Int
): () -> Unit {
    override fun invoke() {
        val message = Message2().apply {
            account = peerId
            fromUid = DatabaseProxy.systemUid
            toUid = peerId
            this@FollowMessageSender.nickName?.let { fromNick = loggedUser.nickName }
            this@FollowMessageSender.remark?.let { iconUrl = it }
            content = messageText
            type = 1
            time = System.currentTimeMillis()
            // sendState takes sourceType unchanged.
            sendState = sourceType
        }
        Log.d("sendMessage", "DatabaseProxy ==> onFollowMessageSend ==> insertMessage")
        DatabaseProxy.messageDao.insertMessage(message)

        // The lookup uses the peer's id.
        // A new entry is built only on a miss, and its time is then set from the message either
        // way.
        val info = (DatabaseProxy.cache.queryByAccount(peerId) ?: NotificationEntry( ).also {
            it.time = message.time
            it.account = peerId
            // A new entry falls back to empty strings when nickName or remark is null.
            it.title = nickName ?: ""
            it.iconUrl = remark ?: ""
        }).also {
            it.time = message.time
        }
        info.unReadNum = info.unReadNum
        info.content = messageText
        // Both an existing entry and a newly built one are written back the same way.
        DatabaseProxy.cache.insertChatInfo(info)
    }
}
