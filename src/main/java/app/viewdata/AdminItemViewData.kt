/*
 * Pairs a channel's optional owner with its list of admins.
 */
package app.viewdata

import com.garlerix.model.ChannelModel

data class AdminItemViewData(
    val owner: ChannelModel.ChannelDetail.Admin?,
    val adminList: ArrayList<ChannelModel.ChannelDetail.Admin>
)
