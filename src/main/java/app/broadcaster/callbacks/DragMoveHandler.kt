/*
 * Move callback for dragging rows in BroadCasterFragment's list. It refuses expand rows, targets
 * at positions 0 or 1, and AdminItemListener pairs with the same channelId. Otherwise it reorders
 * through BroadCasterFragment.swapItems and returns true.
 */
package app.broadcaster.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.family.ui2.ExpandViewHolder
import com.aldavia.boba.home.family.broadcaster.BroadCasterFragment
import kotlin.math.abs
import app.family.ui2.AdminItemListener

/**
 * 拖动换位：跨越多个位置时逐个交换相邻条目
 */
class DragMoveHandler(
    private val fragment: BroadCasterFragment,
) : Function2<RecyclerView.ViewHolder, RecyclerView.ViewHolder, Boolean> {
    override fun invoke(holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Rows held by an ExpandViewHolder cannot be dragged.
        if (holder is ExpandViewHolder) {
            return false
        }
        val fromPos = holder.bindingAdapterPosition
        val toPos = target.bindingAdapterPosition
        // 不允许移动到前两个位置
        if (toPos <= 1) {
            return false
        }
        // 两者的键相同时不交换
        if (holder is AdminItemListener && target is AdminItemListener && holder.channelId == target.channelId) {
            return false
        }
        val diff: Int = abs(fromPos - toPos)
        // A jump of more than one row is done as adjacent swaps. For example, moving from 2 to 5
        // swaps (3,2), (4,3) and (5,4), carrying the item down one step at a time.
        if (diff > 1) {
            if (toPos > fromPos) {
                for (i in fromPos until toPos) {
                    BroadCasterFragment.swapItems(fragment, i + 1, i)
                }
            } else {
                // Upward moves mirror this: moving from 5 to 2 swaps (4,5), (3,4) and (2,3).
                for (i in fromPos downTo toPos + 1) {
                    BroadCasterFragment.swapItems(fragment, i - 1, i)
                }
            }
        } else {
            BroadCasterFragment.swapItems(fragment, fromPos, toPos)
        }
        return true
    }
}
