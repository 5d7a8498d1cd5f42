package messages

import android.annotation.SuppressLint
import android.content.Context
import app.chat.list.ChatListAdapter
import app.chat.list.EmptyMessageAdapter
import app.chat.model.EmptyItem
import app.chat.model.NotificationEntry
import com.drakeet.multitype.MultiTypeAdapter
import com.garlerix.model.ChatListOnlineData

/**
 * The conversation list: NotificationEntry rows drawn by [chatListAdapter] and the empty-list
 * placeholder. The three callbacks go to the row delegate: a tap, a tap on a seated user's live
 * icon, and the row's menu action.
 */
class MessageAdapter(
    val context: Context,
    isDark: Boolean,
    onMessageClick: (Any) -> Unit,
    onLiveClick: (NotificationEntry, ChatListOnlineData) -> Any?,
    onItemLongClick: (Any?) -> Any?
) : MultiTypeAdapter() {
    val chatListAdapter = ChatListAdapter(isDark)

    init {
        chatListAdapter.onMessageClick = onMessageClick
        chatListAdapter.onLiveClick = onLiveClick
        chatListAdapter.onItemLongClick = onItemLongClick
        register(NotificationEntry::class.java, chatListAdapter)
        register(EmptyItem::class.java, EmptyMessageAdapter(isDark))
    }

    /** The rows shown now. */
    val data: List<Any>
        get() = items

    /** Shows [list] in place of the rows, redrawn whole. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<Any?>) {
        items = list.filterNotNull()
        notifyDataSetChanged()
    }

    fun replaceItems(list: List<*>) = updateList(list)
}
