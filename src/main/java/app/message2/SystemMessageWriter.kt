/*
 * Turns the first system message into the system notification entry with weight 9 and stores it in
 * DatabaseProxy.cache. It copies the content, time and avatar, and uses the message's systemMsgNum
 * as the unread count.
 */
package app.message2

import app.chat.model.NotificationEntry
import com.garlerix.model.MessageModel.Message
import database.DatabaseProxy

internal class SystemMessageWriter(
    private val message: Message
) : (DatabaseProxy) -> Unit {
    override fun invoke(proxy: DatabaseProxy) {
        val notificationEntry = NotificationEntry()
        notificationEntry.account = "10001.system"
        notificationEntry.title = "\u7cfb\u7edf\u901a\u77e5"
        notificationEntry.content = message.content
        notificationEntry.time = message.createTimestamp
        notificationEntry.iconUrl = message.avatarUrl ?: ""
        // Read messages get readStatus 0 and unread ones 1.
        notificationEntry.readStatus = if (message.isRead) 0 else 1
        notificationEntry.unReadNum = message.systemMsgNum
        notificationEntry.sortWeight = 9
        DatabaseProxy.cache.insertChatInfo(notificationEntry)
    }
}
