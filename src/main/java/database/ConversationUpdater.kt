/*
 * Records an outgoing message for a peer and refreshes that peer's conversation entry. It takes
 * the cached entry for the peer, or DatabaseProxy.sessionInfo when none is cached. It then inserts
 * a system-sent Message2 through messageDao and rewrites that same entry, which it stores through
 * cache.insertChatInfo.
 */
package database

import android.util.Log
import app.message.Message2
import com.google.gson.Gson

class ConversationUpdater(
    val peerId: String,
    val content: String,
    val timestamp: Long
): () -> Unit {
    override fun invoke() {
        // When both lookups are null, nothing is inserted and only the null info is logged.
        var info = DatabaseProxy.cache.queryByAccount(peerId) ?: DatabaseProxy.sessionInfo
        info?.let {
            val messageNotify = Message2().apply {
                account = peerId
                fromUid = DatabaseProxy.systemUid
                toUid = peerId
                fromNick = it.title
                iconUrl = it.iconUrl
                this.content = this@ConversationUpdater.content
                type = 1
                time = timestamp
                sendState = 2
            }
            Log.d("sendMessage", "DatabaseProxy ==> onMessageSend ==> insertMessage ==>${it.content}")
            DatabaseProxy.messageDao.insertMessage(messageNotify)
            // The unread count is reset and the entry takes the message's time and text.
            it.unReadNum = 0
            it.time = messageNotify.time
            it.content = content
            DatabaseProxy.cache.insertChatInfo(it)
        }
        Log.d("sendMessage", Gson().toJson(info))

    }
}
