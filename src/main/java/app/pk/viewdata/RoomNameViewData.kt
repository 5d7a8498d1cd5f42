/*
 * Holds a room name with an editable flag and a length limit. roomName and editable are mutable.
 */
package app.pk.viewdata

class RoomNameViewData {
    val nameLimitLength: Int = 20
    var editable: Boolean = true
    var roomName: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomNameViewData) return false

        // nameLimitLength is a val set to 20 in every instance, so this check always passes and
        // equality depends on editable and roomName.
        if (nameLimitLength != other.nameLimitLength) return false
        if (editable != other.editable) return false
        if (roomName != other.roomName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nameLimitLength
        result = 31 * result + editable.hashCode()
        result = 31 * result + roomName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomNameViewData(nameLimitLength=$nameLimitLength, editable=$editable, roomName=$roomName)"
    }


}
