/*
 * Compares two snapshots of a mixed item list for DiffUtil. Seat items match on seat index, user
 * id and avatar, create-room items on channel id, and anything else on equality. Contents always
 * compare with equality, and a seat whose checked flag flipped yields the new flag as a partial
 * payload.
 */
package app.priletec

import androidx.recyclerview.widget.DiffUtil
import app.ui.item.FeedItem
import app.pk.viewdata.PkCreateRoomItem
import app.pk.viewdata.PkSeatViewData

class ChannelDiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<Any?>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is PkSeatViewData && newItem is PkSeatViewData) {
            return oldItem.seatIndex == newItem.seatIndex &&
                    oldItem.seatUserId == newItem.seatUserId &&
                    oldItem.avatarResId == newItem.avatarResId
        } else if (oldItem is PkCreateRoomItem && newItem is PkCreateRoomItem) {
            // Two items whose channel is null on both sides count as the same item, since null ==
            // null here.
            return oldItem.channel?.channelId == newItem.channel?.channelId
        }
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // This relies on each item type's equals, so a type without a value-based equals reports
        // every new instance as changed.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is PkSeatViewData && newItem is PkSeatViewData) {
            val oldChecked = oldItem.seatIsChecked
            val newChecked = newItem.seatIsChecked
            if (oldChecked != newChecked) {
                // For example, an old unchecked seat and a new checked one give the payload true;
                // any other change falls back to the default payload, which is null.
                return newChecked
            }
        }
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
