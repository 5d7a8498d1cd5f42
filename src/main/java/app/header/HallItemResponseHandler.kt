/*
 * Applies a channel page to a hall fragment by recording paging, then replacing or extending the
 * fragment's data. A posted block then rebuilds recommendChannels with an optional banner header
 * and refreshes the adapter and the empty text.
 */
package app.header

import app.util.recycler.hide
import app.util.recycler.show
import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import paging.PageState

class HallItemResponseHandler(private val fragment: BobaHallitemFragment) : (MainModel.Page<MainModel.ChannelInfoInSearch>) -> Unit {
    override fun invoke(p: MainModel.Page<MainModel.ChannelInfoInSearch>) {
        fragment.pageInfo = PageState(p.currentPage, p.totalPageCount, p.totalItemCount, p.pageSize, 1)
        val items = fragment.data
        // Page 1 starts a fresh list; later pages append, so load-more keeps earlier rows.
        if (p.currentPage == 1) {
            items.clear()
        }
        items.addAll(p.items)
        Models.post {
            fragment.recommendChannels.clear()
            val index = fragment.index
            val dataList = fragment.recommendChannels
            val pageState = fragment.titleRes
            // The banner header goes first only on tab index 0 and page 1; otherwise its items are
            // cleared, so later renders leave it out until banners are loaded again.
            if (index == 0 && fragment.pageInfo.current == 1 && pageState.items.isNotEmpty()) {
                dataList.add(pageState)
            } else {
                pageState.items.clear()
            }
            val sourceItems = fragment.data
            if (sourceItems.isNotEmpty()) {
                dataList.addAll(sourceItems)
            }
            val binding = fragment.binding
            if (dataList.isEmpty()) {
                binding.emptyText.show()
            } else {
                binding.emptyText.hide()
            }
            fragment.adapter.notifyDataSetChanged()
            fragment.postAction()
        }
    }
}
