/*
 * Pairs a FamilyModel channel with a broadcaster and an active flag. All three are fixed once the
 * object is built.
 */
package app.ui.expand

import com.garlerix.model.FamilyModel

class BroadcastState(
    ownerChannel: FamilyModel.Channel,
    broadCaster: FamilyModel.BroadCaster,
    val active: Boolean
) {
    val channel: FamilyModel.Channel = ownerChannel
    val broadcaster: FamilyModel.BroadCaster = broadCaster
}
