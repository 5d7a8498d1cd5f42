package app.viewdata

import com.garlerix.model.ChannelModel

/**
 * The room detail's family row; family is null when the room belongs to no family (the row then
 * shows its empty layout).
 */
data class FamilyItem(val family: ChannelModel.ChannelDetail.Family?)
