/*
 * Looks up the six views of one room row once, when the holder is made, so each later bind reads
 * these fields instead of searching the row again; requireViewById throws at creation if the
 * inflated layout lacks any of these ids.
 */
package app.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A room row of the search results (search_room_adapter_item). */
class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rowView: View = ViewCompat.requireViewById(itemView, R.id.seatch_room_item)
    val roomIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.room_icon)
    val nameView: TextView = ViewCompat.requireViewById(itemView, R.id.room_name)
    val typeView: TextView = ViewCompat.requireViewById(itemView, R.id.tv_live_room_tag)
    val onlineCountView: TextView = ViewCompat.requireViewById(itemView, R.id.channel_online_count)
    val lockIconView: ImageView = ViewCompat.requireViewById(itemView, R.id.iv_live_room_lock_state)
}
