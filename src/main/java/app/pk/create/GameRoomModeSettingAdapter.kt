/*
 * Renders one selectable game-room mode row. A full bind sets the title, the click handler and the
 * selection state, while a Boolean payload updates only the selection. A click passes the row's
 * item to the handler, which decides what becomes selected.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import M6.ItemSelectionHandler
import app.pk.viewdata.SettingInfoViewData
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * 游戏房模式设置布局适配器
 */
class GameRoomModeSettingAdapter(
    val listener: ItemSelectionHandler
): AdapterDelegate<SettingInfoViewData, GiftAccountCallback>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): GiftAccountCallback {
        return GiftAccountCallback(context.inflateView(R.layout.item_game_room_mode_setting, parent, false))
    }

    override fun onBindViewHolder(holder: GiftAccountCallback, item: SettingInfoViewData) {
        holder.bindItem(item)
    }

    override fun onBindViewHolder(
        holder: GiftAccountCallback,
        item: SettingInfoViewData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val payload = payloads[0]
            // Only the first payload is read. A Boolean is copied into the item so that a later
            // full bind shows the same state, and the title and click listener stay as they were
            // bound.
            if (payload is Boolean) {
                item.isSelected = payload
                holder.bindSelected(payload)
            } else {
                holder.bindItem(item)
            }
        }
    }

    private fun GiftAccountCallback.bindItem(item: SettingInfoViewData) {
        itemView.setOnClickListener {
            listener(item)
        }
        titleText.text = item.item.name
        bindSelected(item.isSelected)
    }

}
