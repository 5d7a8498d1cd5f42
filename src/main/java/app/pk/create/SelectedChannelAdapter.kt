/*
 * Shows one PK search channel in the selected-channel list: its icon, name and owner account id. A
 * click hands the whole channel back to the listener.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import app.room2.PkChannelSelectAction
import app.util.recycler.inflateView
import app.util.recycler.loadImageWithDefault
import com.aldavia.boba.R
import com.garlerix.model.PKModel

class SelectedChannelAdapter internal constructor(
    internal val listener: PkChannelSelectAction
): AdapterDelegate<PKModel.PKChannelInSearch, VideoItemViewHolder>(1, false) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VideoItemViewHolder {
        return VideoItemViewHolder(context.inflateView(R.layout.item_selected_channel_view, parent, false))
    }

    override fun onBindViewHolder(holder: VideoItemViewHolder, item: PKModel.PKChannelInSearch) {
        holder.itemView.setOnClickListener {
            listener(item)
        }
        // A null iconUrl is passed as an empty string, so the loader always receives a non-null
        // path.
        loadImageWithDefault(item.iconUrl.orEmpty(), holder.coverImage)
        holder.nameText.setText(item.channelName)
        // The owner's account id, not the channel's, fills the id format string.
        holder.idText.setText(holder.itemView.context.getString(R.string.id_format, item.ownerAccountId))
    }

}
