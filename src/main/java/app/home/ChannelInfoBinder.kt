/*
 * Turns channel search results into item_channel cards. onCreateViewHolder inflates the card, and
 * Holder looks up its four views once. onBindViewHolder then fills them from a
 * MainModel.ChannelInfoInSearch and attaches new click handlers, each built from this binder and
 * the item.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.image5.loadImage
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.garlerix.model.MainModel

/**
 * One channel card of a channel list: a tap on the card passes the channel to onChannelClick, a tap
 * on the owner's avatar passes the owner's user id to onUserClick.
 */
class ChannelInfoBinder(
    val onChannelClick: (MainModel.ChannelInfoInSearch) -> Unit,
    val onUserClick: (Any?) -> Unit
) : AdapterDelegate<MainModel.ChannelInfoInSearch, ChannelInfoBinder.Holder>(1, false) {

    /**
     * A missing view id throws here when the holder is built, so item_channel must contain all
     * four views.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.ivRoomCover)!!
        val title: TextView = view.findViewById(R.id.tvTitle)!!
        val hotCount: TextView = view.findViewById(R.id.tvHotCount)!!
        val ownerAvatar: ImageView = view.findViewById(R.id.avatar)!!
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder =
        Holder(context.inflateView(R.layout.item_channel, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MainModel.ChannelInfoInSearch) {
        holder.cover.loadImage(item.avatarUrl)
        holder.title.text = item.channelName
        holder.hotCount.text = item.displayNumber.toString()
        holder.ownerAvatar.loadImage(item.ownerAvatarUrl)
        // Both listeners are replaced on every bind, so on a recycled holder the previous item's
        // handlers are dropped and taps always refer to the item bound last.
        holder.itemView.setOnClickListener(ChannelClickHandler(this, item))
        holder.ownerAvatar.setOnClickListener(UserClickHandler(this, item))
    }
}
