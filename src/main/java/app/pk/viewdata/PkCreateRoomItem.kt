package app.pk.viewdata

import app.ui.item.FeedItem
import com.garlerix.model.ChannelModel
import com.garlerix.model.PKModel

/**
 * The room PK pairing: the own channel (red side) and the channel searched and chosen (blue side,
 * null until one is chosen). channel is the chosen one, which tells two items apart.
 */
data class PkCreateRoomItem(
    val fromChannel: ChannelModel.ChannelInfo?,
    val toChannel: PKModel.PKChannelInSearch?
) : FeedItem {
    val redChannel: ChannelModel.ChannelInfo? get() = fromChannel
    val blueChannel: PKModel.PKChannelInSearch? get() = toChannel
    val channel: PKModel.PKChannelInSearch? get() = toChannel
}
