/*
 * Jumps the fragment's friend list to a given row and puts that row at the top edge.
 */
package app.chat2

import androidx.recyclerview.widget.LinearLayoutManager
import com.aldavia.boba.home.chat.FriendItemFragment

class  FriendListScroller(val fragment: FriendItemFragment) {

    /**
     * 滚动列表到指定的位置。
     *
     * @param lastPosition 要滚动到的列表项的位置。
     */
    fun scrollToPosition(lastPosition: Int) {
        // A value of -1 means no position and leaves the list alone. The cast throws if the list
        // uses a different layout manager.
        if (lastPosition != -1) {
            // 获取 RecyclerView 实例
            val recyclerView = fragment.recyclerView
            // 获取 RecyclerView 的布局管理器
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // 滚动到指定位置，并设置滚动偏移量为 0
            layoutManager.scrollToPositionWithOffset(lastPosition, 0)
            // 开启平滑滚动条
            layoutManager.isSmoothScrollbarEnabled = true
        }
    }
}
