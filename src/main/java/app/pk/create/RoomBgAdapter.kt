/*
 * Shows one selectable room background. It loads the cover image at 400 by 400, shows a mark when
 * the cover is selected, and hands the cover to the listener on click.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room2.ChannelCoverSelectedLambda
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.garlerix.model.MainModel

/**
 * 房间背景 Adapter
 */
class RoomBgAdapter(
    val listener: ChannelCoverSelectedLambda
) : AdapterDelegate<MainModel.ChannelCover, LoginNavigator>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): LoginNavigator {
        val item = LayoutInflater.from(context).inflate(R.layout.item_room_bg, parent, false)
        return LoginNavigator(item)
    }

    override fun onBindViewHolder(holder: LoginNavigator, item: MainModel.ChannelCover) {
        holder.coverImage.loadShopImage(
            path = item.url,
            width = 400,
            height = 400
        )
        // The mark follows item.isSelected alone. This adapter never changes that flag, so a new
        // selection only appears after the item is updated and rebound.
        holder.selectedMark.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

}
