/*
 * Loads the next channel page when scrolling stops with the last item in view. Each scroll records
 * the last visible position, and the idle check then compares it with the item count.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.hall.ChannelListFragment

class ChannelListScrollListener(private val fragment: ChannelListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
            // With 20 items and last visible position 19, 19 + 1 == 20, so the page load runs with
            // true.
            if (fragment.spareIndex + 1 == fragment.adapter.items.size) {//当前拉到了数据的底部
                fragment.menuViewModel.loadChannelPage(fragment.menuId, true)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll, so the idle check sees the latest position, and it falls back to 0
        // when there is no layout manager.
        fragment.spareIndex = fragment.gridLayoutManager?.findLastVisibleItemPosition() ?: 0


    }
}
