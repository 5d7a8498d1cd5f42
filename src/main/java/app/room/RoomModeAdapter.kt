/*
 * Renders each room mode as a selectable row with its icon and name. On bind it fills the row and
 * attaches a ClickDispatcher built from code 14, the adapter and the mode.
 */
package app.room

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.room.dialog.RoomModeSelectFunction
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.garlerix.model.ChannelModel

class RoomModeAdapter(val clickHandler:  RoomModeSelectFunction) : AdapterDelegate<ChannelModel.RoomMode, RecyclerView.ViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return RoomModeViewHolder(inflateView(context, R.layout.item_room_mode_select, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: ChannelModel.RoomMode) {
        val holder = holder as RoomModeViewHolder
        val item =  data as ChannelModel.RoomMode
        holder.modeIcon.loadShopImage(item.iconUrl)
        holder.modeName.setText(item.name)
        // A new listener is set on every bind, replacing the one left on a recycled row. A tap
        // therefore always reports the mode that is bound now.
        val listener = ClickDispatcher(14,this,item)
        holder.itemView.setOnClickListener(listener)
    }

}
