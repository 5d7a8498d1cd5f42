package viewdata

import com.garlerix.model.ChannelModel

/** The room detail's row for the room itself: its icon, name and room id. */
data class ChannelDetailViewData(val channel: ChannelModel.ChannelDetail.Channel)
