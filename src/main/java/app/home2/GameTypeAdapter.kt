/*
 * Shows one room mode as a tile with an icon and a name, using view type 1 without multi mode. The
 * head placeholder stands in for the icon until it loads. Taps go through a debounced click built
 * from this adapter and the item.
 */
package app.home2

import android.content.Context
import android.view.ViewGroup
import app.adapter.AdapterDelegate
import app.family.ui2.SwitchableClickAction
import app.header.GameEntryHandler
import app.pk.viewdata.RoomModeViewData
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class GameTypeAdapter(val listener: GameEntryHandler) :
    AdapterDelegate<RoomModeViewData, ItemCoverHolder>(1, false) {
    override fun onBindViewHolder(holder: ItemCoverHolder, item: RoomModeViewData) {
        holder.cover.loadShopImage(item.iconUrl, placeholder = R.drawable.ic_placeholder_head)
        holder.title.text = item.name
        holder.itemView.setDebouncedClick(SwitchableClickAction(17, this, item))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ItemCoverHolder {
        return ItemCoverHolder(inflateView(context, R.layout.item_home_game_type, parent, false))
    }
}
