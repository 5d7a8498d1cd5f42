package app.pk.viewdata

import com.garlerix.model.ChannelModel

/** A privilege card row of the gift panel: the card (none when the list is empty), its uses left today, selected. */
data class PrivilegeItem(
    val card: ChannelModel.PrivilegeCard?,
    val availableCount: Int,
    var isSelected: Boolean,
) {
    val privilegeCard: ChannelModel.PrivilegeCard?
        get() = card
}
