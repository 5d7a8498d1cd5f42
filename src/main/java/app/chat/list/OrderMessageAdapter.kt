/*
 * Binds order messages into an OrderMessageViewHolder. It shows an unread dot, the nickname, the
 * content and a relative time. A debounced click reports both the message and its current adapter
 * position to clickCallback. isDark picks between two fixed text palettes.
 */
package app.chat.list

import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import app.util.toast.CommonUtils
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.MessageModel

/**
 * Adapter for order messages.
 * Data item type : [MessageModel.Message] → R.layout.item_order_message。
 */
class OrderMessageAdapter(
    val isDark: Boolean,
    val clickCallback: (MessageModel.Message, pos: Int) -> Unit,
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return OrderMessageViewHolder(
            inflateView(context, R.layout.item_order_message, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageModel.Message) {
        val vh = holder as OrderMessageViewHolder
        val m  = item as MessageModel.Message
        // The dot is shown exactly while isRead is false and is removed from layout once the
        // message is read.
        vh.unreadDot.visibility = if (m.isRead) View.GONE else View.VISIBLE
        vh.nickView.text        = m.nickName
        vh.contentView.text     = m.content
        // Uses the same relative-time formatting as ChatListAdapter, not an absolute date.
        vh.timeView.text        = CommonUtils.formatRelativeTime(m.createTimestamp)
        // adapterPosition is read when the click happens, not at bind time, so it reflects any
        // moves since then. It is NO_POSITION (-1) if the holder is no longer in the adapter.
        vh.itemView.setDebouncedClick { clickCallback(m,vh.adapterPosition)}
        // Only the nickname and content colours change with the theme.
        if (isDark) {
            vh.nickView.setTextColor(Color.parseColor("#FFFFFF"))
            vh.contentView.setTextColor(Color.parseColor("#8390A8"))
        } else {
            vh.nickView.setTextColor(Color.parseColor("#333333"))
            vh.contentView.setTextColor(Color.parseColor("#999999"))
        }
    }
}
