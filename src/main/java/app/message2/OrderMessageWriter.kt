/*
 * Turns the first order message into the order notification entry with weight 8 and stores it in
 * DatabaseProxy.cache. Unlike the family and system writers, it always sets the unread count to 0.
 */
package app.message2

import app.chat.model.NotificationEntry
import com.garlerix.model.MessageModel.Message
import database.DatabaseProxy

internal class OrderMessageWriter(
    private val message: Message
) : (DatabaseProxy) -> Unit {
    override fun invoke(proxy: DatabaseProxy) {
        val notificationEntry = NotificationEntry()
        notificationEntry.account = "10002.order"
        notificationEntry.title = "\u8ba2\u5355\u901a\u77e5"
        notificationEntry.content = message.content
        notificationEntry.time = message.createTimestamp
        notificationEntry.iconUrl = message.avatarUrl ?: ""
        // Read messages get 0 and unread ones 1.
        notificationEntry.readStatus = if (message.isRead) 0 else 1
        notificationEntry.unReadNum = 0
        notificationEntry.sortWeight = 8
        DatabaseProxy.cache.insertChatInfo(notificationEntry)
    }
}
