/*
 * Describes a room mode option by channel type, room id, name and icon URL. All four fields are
 * immutable and all are compared in equals and hashCode.
 */
package app.pk.viewdata

import com.garlerix.model.ChannelModel

class RoomModeViewData(val type: ChannelModel.Type, val roomId: Int, val name: String, val iconUrl: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomModeViewData) return false

        if (type != other.type) return false
        if (roomId != other.roomId) return false
        if (name != other.name) return false
        if (iconUrl != other.iconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + roomId
        result = 31 * result + name.hashCode()
        result = 31 * result + iconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // The room id is printed under the label id, not roomId.
        return "RoomModeViewData(type=$type, id=$roomId, name=$name, iconUrl=$iconUrl)"
    }


}
