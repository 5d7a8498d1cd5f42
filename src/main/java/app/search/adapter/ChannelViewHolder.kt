package app.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A room row of the search results (search_room_adapter_item). */
class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rowView: View = itemView.requireViewById(R.id.seatch_room_item)
    val roomIcon: ImageView = itemView.requireViewById(R.id.room_icon)
    val nameView: TextView = itemView.requireViewById(R.id.room_name)
    val typeView: TextView = itemView.requireViewById(R.id.tv_live_room_tag)
    val onlineCountView: TextView = itemView.requireViewById(R.id.channel_online_count)
    val lockIconView: ImageView = itemView.requireViewById(R.id.iv_live_room_lock_state)
}
