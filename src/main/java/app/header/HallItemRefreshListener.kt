package app.header

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.garlerix.model.Models

/**
 * Refresh reloads the banners before the first channel page; load-more fetches the next page.
 */
class HallItemRefreshListener(private val fragment: BobaHallitemFragment) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The banner response replaces titleRes items before the first channel page loads; a
        // failed banner call still loads that page.
        Models.mainModel.loadBanners(1, 100,
            responseHandler = { page ->
                fragment.titleRes.items.clear()
                fragment.titleRes.items.addAll(page.items)
                fragment.loadChannelPage(fragment.menuId, false)
            },
            onFailure = HallItemErrorHandler(fragment, 0)
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadChannelPage(fragment.menuId, true)
    }
}
