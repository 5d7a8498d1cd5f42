package app.priletec

import app.pk.viewdata.PkCreateRoomItem
import com.garlerix.model.Models
import com.garlerix.model.PKModel

/**
 * Builds a create-room item pairing the current channel with the searched one (null until one is
 * chosen).
 */
object ChannelSearchMapper : Function1<PKModel.PKChannelInSearch?, PkCreateRoomItem> {
    override fun invoke(other: PKModel.PKChannelInSearch?): PkCreateRoomItem {
        return PkCreateRoomItem(
            fromChannel = Models.channelModel.currentChannel,
            toChannel = other
        )
    }
}
