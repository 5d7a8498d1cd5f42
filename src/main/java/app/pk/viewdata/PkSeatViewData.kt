/*
 * Models one seat: its index, an avatar given as a resource id and a URL, a display name, an
 * optional occupant id and a mutable checked flag. All six fields drive equals and hashCode.
 */
package app.pk.viewdata

import app.ui.item.FeedItem

class PkSeatViewData(
    val seatIndex: Int,
    val avatarResId: Int,
    val avatarUrl: String,
    val name: String,
    val seatUserId: String?,
    var seatIsChecked: Boolean
) : FeedItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkSeatViewData) return false

        if (seatIndex != other.seatIndex) return false
        if (avatarUrl != other.avatarUrl) return false
        if (avatarResId != other.avatarResId) return false
        if (name != other.name) return false
        // seatUserId may be null. Two seats that both have null ids pass this check, and null
        // hashes to 0 below.
        if (seatUserId != other.seatUserId) return false
        if (seatIsChecked != other.seatIsChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seatIndex
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + avatarResId
        result = 31 * result + name.hashCode()
        result = 31 * result + (seatUserId?.hashCode() ?: 0)
        // seatIsChecked is a var, so toggling it changes the hash of a seat already stored in a
        // hash-based collection.
        result = 31 * result + seatIsChecked.hashCode()
        return result
    }


    override fun toString(): String {
        return "PkSeatViewData(seatIndex=$seatIndex, avatarUrl=$avatarUrl, avatarResId=$avatarResId, name=$name, seatUserId=$seatUserId, seatIsChecked=$seatIsChecked)"
    }

}
