/*
 * Pairs a FamilyModel channel with an enabled flag. Unlike the channel, the flag can be changed
 * later.
 */
package app.ui.expand

import com.garlerix.model.FamilyModel

class ChannelState(
    ownerChannel: FamilyModel.Channel,
    enabled: Boolean
) {
    val channel: FamilyModel.Channel = ownerChannel
    var enabled = enabled
}
