/*
 * Binds family message rows. Each row gets the sender's avatar, nickname and message text, a click
 * handler that passes on the sender's user id, and one of two text colour schemes picked by
 * isSelf.
 */
package app.chat.list

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.inflateView
import app.util.recycler.loadHeadDefault
import com.aldavia.boba.R
import com.garlerix.model.MessageModel
import app.adapter.AdapterDelegate

/**
 * onItemClick receives the sender's user id as a String, and whatever it returns is ignored.
 */
class FamilyMessageAdapter(
    private val isSelf: Boolean,
    val onItemClick: (String) -> Any?
) : AdapterDelegate<MessageModel.Message, RecyclerView.ViewHolder>(
    viewType = 1
) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = context.inflateView(R.layout.item_family_message, parent, false)
        return FamilyViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MessageModel.Message
    ) {
        holder as FamilyViewHolder
        item as MessageModel.Message

        // Text and avatar are reassigned on every bind, so a recycled row shows only the current
        // message.
        holder.avatar.loadHeadDefault(item.avatarUrl)
        holder.nameText.text = item.nickName
        holder.contentText.text = item.content

        // Every row forwards clicks with the sender's user id, whatever its examine stage.
        holder.itemView.setOnClickListener {
            onItemClick(item.userId)
        }

        // Both colours are set in each branch, so a recycled row never keeps the scheme of its
        // earlier binding.
        if (isSelf) {
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"))
            holder.contentText.setTextColor(Color.parseColor("#8390A8"))
        } else {
            holder.nameText.setTextColor(Color.parseColor("#333333"))
            holder.contentText.setTextColor(Color.parseColor("#999999"))
        }
    }


}
