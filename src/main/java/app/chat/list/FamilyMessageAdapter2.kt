/*
 * Binds family messages: each MessageModel.Message fills the avatar, nickname, content and an
 * absolute timestamp in a FamilyMessageViewHolder. A tap anywhere on the row hands that message to
 * clickCallback. isDark only switches the nickname and content colours.
 */
package app.chat.list

import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadCardDefault
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.garlerix.model.MessageModel
import java.text.SimpleDateFormat

/**
 * Adapter for 家族消息。
 * Data item type : [MessageModel.Message] → R.layout.item_family_message。
 */
class FamilyMessageAdapter2 (
    val isDark: Boolean,
    val clickCallback: (MessageModel.Message) -> Unit,
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(1, false) {

    /**
     * Inflates item_family_message without attaching it, and leaves adding it to the parent to
     * RecyclerView.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return FamilyMessageViewHolder(
            inflateView(context, R.layout.item_family_message, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageModel.Message) {
        val vh = holder as FamilyMessageViewHolder
        val m  = item as MessageModel.Message
        vh.avatar.loadCardDefault(m.avatarUrl)
        vh.nickView.text    = m.nickName
        vh.contentView.text = m.content
        // A new formatter is built on each bind with the default locale and time zone. It gives
        // minute precision, not the relative time used by the other list adapters.
        vh.timeView.text    = SimpleDateFormat( "yyyy-MM-dd HH:mm").format(m.createTimestamp)
        // The closure captures the message bound here, so a click reports the item shown at bind
        // time.
        vh.itemView.setOnClickListener { clickCallback(m) }
        // Only the nickname and content are recoloured; timeView keeps the colour from its layout.
        if (isDark) {
            vh.nickView.setTextColor(Color.parseColor("#FFFFFF"))
            vh.contentView.setTextColor(Color.parseColor("#8390A8"))
        } else {
            vh.nickView.setTextColor(Color.parseColor("#333333"))
            vh.contentView.setTextColor(Color.parseColor("#999999"))
        }
    }
}
