/*
 * Binds a ChannelState to each channel row: the row shows the channel's display name, a divider
 * and an arrow that reflects whether the channel is enabled. Its toggle view gets a
 * DispatchingClickListener built from the state, the holder and this adapter, which holds the
 * SelectionToggleHandler as callback.
 */
package app.family.ui2

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.broadcaster.callbacks.SelectionToggleHandler
import app.adapter.AdapterDelegate
import app.room.dialog.DispatchingClickListener
import app.ui.expand.ChannelState
import app.util.recycler.inflateView
import com.aldavia.boba.R

class BroadcasterChannelAdapter(val callback: SelectionToggleHandler) :
    AdapterDelegate<ChannelState, ExpandViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): ExpandViewHolder {
        return ExpandViewHolder(inflateView(context, R.layout.item_broad_caster_channel,viewGroup, false))
    }

    override fun onBindViewHolder(
        viewHolder: ExpandViewHolder,
        item: ChannelState
    ) {
        val channelState = item as ChannelState
        val name = channelState.channel.displayName
        viewHolder.nameText.text = name
        // The divider is hidden only for the row at adapter position 1; every other position shows
        // it, and positions are read at bind time.
        viewHolder.dividerView.isVisible = viewHolder.bindingAdapterPosition != 1
        viewHolder.arrowImage.setImageResource(if (channelState.enabled) R.drawable.icon_arrow_down else R.drawable.icon_arrow_up)

        viewHolder.toggleView.setOnClickListener(DispatchingClickListener(channelState, 9, viewHolder, this))
    }


}
