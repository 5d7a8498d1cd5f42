/*
 * Pairs a room mode with an editable room name and a length cap.
 */
package app.room

import com.garlerix.model.ChannelModel

data class ModeNameViewData(val mode: ChannelModel.RoomMode, var roomName: String, val nameLimitLength: Int = 20)
