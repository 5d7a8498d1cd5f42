/*
 * Compares the published feed list with a newly built one for DiffUtil. Rows match by plain
 * equals; two MomentItems count as unchanged when id, sender and comment count agree, and a
 * differing liked flag yields a MomentUpdate payload so the row can be rebound partially.
 */
package moment.feed

import androidx.recyclerview.widget.DiffUtil
import app.ui.item.FeedItem
import app.ui.item.MomentItem
import app.ui.item.MomentUpdate

class MomentDiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<FeedItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted; non-MomentItem rows such as
     * the load-more footer fall back to equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is MomentItem && newItem is MomentItem) {
            oldItem.momentId == newItem.momentId
                    && oldItem.sender == newItem.sender
                    && oldItem.commentCount == newItem.commentCount
        } else {
            oldItem == newItem
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem is MomentItem && newItem is MomentItem &&
            oldItem.liked != newItem.liked
        ) {
            return MomentUpdate(
                position = newItem.likerCount,
                momentId = newItem.momentId,
                flag = newItem.liked
            )
        }
        // Any other change gets the base payload, which for DiffUtil.Callback is null and means a
        // full rebind.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
