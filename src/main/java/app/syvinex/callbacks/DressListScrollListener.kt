/*
 * Drives paging for a grid dress list: while scrolling it records the last visible position in the
 * fragment, and when scrolling stops on the final item it asks the fragment to load more.
 */
package app.syvinex.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment

class DressListScrollListener(
    private val fragment: BaseDressListFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 当Item滚动结束且可以加载更多时尝试加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // pageIndex holds the last visible position, so with 20 items a reload is requested
            // only when position 19 is visible as scrolling goes idle.
            if (fragment.pageIndex + 1 == fragment.adapter.items.size) {
                fragment.reloadData(fragment.dressType == 0, true)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 保存当前最新的Item位置
        val index = layoutManager.findLastVisibleItemPosition()
        fragment.pageIndex = index
    }
}
