/*
 * Turns one family message into the family notification entry and stores it with
 * DatabaseProxy.cache.insertChatInfo. MessageListLoadHandler queues it through
 * DatabaseProxy.postAction and passes its notify flag as notifyNew.
 */
package app.message2

import app.chat.model.NotificationEntry
import com.garlerix.model.MessageModel.Message
import com.garlerix.model.Models
import com.garlerix.service.R
import database.DatabaseProxy

internal class FamilyMessageWriter(
    private val message: Message,
    private val notifyNew: Boolean
) : (DatabaseProxy) -> Unit {
    override fun invoke(proxy: DatabaseProxy) {
        val notificationEntry = NotificationEntry()
        notificationEntry.account = "10000.family"
        val context = Models.context
        val string = context.getString(R.string.family_notice)
        notificationEntry.title = string
        notificationEntry.content = message.content
        notificationEntry.time = message.createTimestamp
        notificationEntry.iconUrl = message.avatarUrl ?: ""
        // A new family message is always flagged unread
        notificationEntry.readStatus = if (!notifyNew && message.isRead) 0 else 1
        notificationEntry.unReadNum = message.familyMsgNum
        // Weight 10 is above the system writer's 9 and the order writer's 8.
        notificationEntry.sortWeight = 10
        DatabaseProxy.cache.insertChatInfo(notificationEntry)
    }
}
