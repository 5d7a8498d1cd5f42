package app.core

import app.chat3.ChatMessageStore
import app.chat3.UserMessageItem
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserIncompleteInfo

/**
 * Puts a room's recent chat into the chat list when the room is entered, then the welcome text.
 * Messages that arrive after the user left (or moved to another room) are dropped.
 */
class RecentMessagesReplayer(
    private val channelId: String?,
    private val welcome: () -> Unit
) : (List<ChannelModel.RecentMessages>) -> Unit {
    override fun invoke(messages: List<ChannelModel.RecentMessages>) {
        if (Models.channelModel.currentChannel?.channelId != channelId) return
        for (message in messages) {
            val sender = UserIncompleteInfo(
                userId = message.userId,
                nickName = message.nickName,
                role = message.role,
                accountId = message.accountId
            )
            ChatMessageStore.add(UserMessageItem(sender, null, message.content))
        }
        welcome()
    }
}
