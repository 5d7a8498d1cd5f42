/*
 * Pull-to-refresh, load-more and retry callbacks for the hot fragment. Refresh and retry take the
 * same branch on the hot flag, while load-more always asks for the next page of the current menu.
 */
package app.header

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.player.StateViewCallback
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.HomeHotFragment

class HomeHotRefreshListener(private val fragment: HomeHotFragment) : OnRefreshListener, OnLoadMoreListener, StateViewCallback {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // When hot, refresh starts from loadBanners instead of loading the page directly.
        if (fragment.hot) {
            fragment.loadBanners()
        } else {
            fragment.loadPage(fragment.menuId, false)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadPage(fragment.menuId, true)
    }

    /**
     * A retry from the state view first shows a loading state, then reloads from the start just as
     * a refresh would.
     */
    override fun reloadData() {
        val binding = fragment.binding
        binding?.tertiaryView?.setLoadingView(R.string.boba_loading_title)
        if (fragment.hot) {
            fragment.loadBanners()
        } else {
            fragment.loadPage(fragment.menuId, false)
        }
    }
}
