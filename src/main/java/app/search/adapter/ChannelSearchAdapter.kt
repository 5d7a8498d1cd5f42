/*
 * Binds channel search results into rows that show the online count, name, room type label, avatar
 * and a lock icon. Both items and context are lateinit: items must be assigned before the list is
 * laid out, and context is set in onCreateViewHolder, which runs before any bind. Each row's tag
 * holds its entry, and a tap goes to ClickDispatcher with the entity and this adapter.
 */
package app.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel

class ChannelSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is untyped, but each bound element is cast to ChannelInfoInSearch, so any other
     * type throws during bind.
     */
    lateinit var items: List<*>
    lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChannelViewHolder
        val entity = items[position] as MainModel.ChannelInfoInSearch
        viewHolder.onlineCountView.text = entity.onlineNumber.toString()
        viewHolder.nameView.text = entity.channelName
        // Used as an expression, this when must cover every Type value; Chat and Unknown share the
        // entertainment label.
        viewHolder.typeView.text = when (entity.type) {
            ChannelModel.Type.Chat, ChannelModel.Type.Unknown -> {
                context.getString(R.string.entertainment_room)
            }

            ChannelModel.Type.Game -> context.getString(R.string.room_together)
            ChannelModel.Type.MiniGame -> context.getString(R.string.game_room)
            ChannelModel.Type.WatchTv -> context.getString(R.string.watch_together)
        }
        GlideUtils.shopImageOfGlide(context, entity.avatarUrl, viewHolder.roomIcon)
        viewHolder.rowView.tag = items[position]
        // Both branches set visibility so a recycled row never keeps the lock state of an earlier
        // room.
        viewHolder.lockIconView.apply {
            if (entity.isLocked) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        viewHolder.rowView.setOnClickListener(
            ClickDispatcher(
                4,
                entity,
                this
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.search_room_adapter_item, parent, false)
        // Taken from the parent each time a holder is created.
        context = parent.context
        return ChannelViewHolder(view)
    }
}
