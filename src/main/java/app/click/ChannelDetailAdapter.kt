/*
 * Builds and binds one row type in a delegated RecyclerView list: onCreateViewHolder inflates the
 * room detail layout into a ChannelDetailHolder, and onBindViewHolder fills its icon, name and id
 * line from a ChannelDetailViewData and ties the click area to that same row object.
 */
package app.click

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldavia.boba.R

import app.adapter.AdapterDelegate
import viewdata.ChannelDetailViewData
import pelmerel.AdminListener
import app.util.recycler.inflateView
import app.util.recycler.loadCardDefault
import app.util.recycler.setDebouncedClick

/**
 * Delegate for view type 1, with stable ids off. It binds ChannelDetailViewData rows and reports clicks to
 * itemClickListener.
 */
class ChannelDetailAdapter(
    val itemClickListener: AdminListener
) : AdapterDelegate<ChannelDetailViewData, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        ChannelDetailHolder(
            context.inflateView(
                R.layout.item_room_detail_info,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: ChannelDetailViewData) {
        // The delegate's holder type is the base ViewHolder, so this cast relies on
        // onCreateViewHolder having built a ChannelDetailHolder.
        val holder = holder as ChannelDetailHolder
        val data = o as ChannelDetailViewData

        data.channel.let {
            holder.ivIcon.loadCardDefault(it.iconUrl)
            holder.tvName.text = it.channelName
            // The id line shows ownerAccountId through the room_id_format string.
            holder.tvRoomId.text = holder.itemView.context.getString(R.string.room_id_format, it.ownerAccountId)
        }

        // Each bind registers a new click action that captures this row's data, so a recycled
        // holder reports the row it was bound to last.
        holder.clickArea.setDebouncedClick {
            itemClickListener(data)
        }

    }

}
