package app.header

import app.player.StateViewCallback
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.HomeHotFragment

class HomeHotRefreshListener(private val fragment: HomeHotFragment) : P7.e_2, P7.d_2, StateViewCallback {
    override fun a(refreshLayout: N7.d_2) {
        // When hot, refresh starts from loadBanners2 instead of loading the page directly.
        if (fragment.hot) {
            fragment.loadBanners2()
        } else {
            fragment.loadPage(fragment.menuId, false)
        }
    }

    override fun b(refreshLayout: N7.d_2) {
        fragment.loadPage(fragment.menuId, true)
    }

    override fun reloadData() {
        val binding = fragment.binding
        // Shows the loading state first, then branches on hot the same way a pull-to-refresh does.
        binding?.listeners?.setLoadingView(R.string.boba_loading_title)
        if (fragment.hot) {
            fragment.loadBanners2()
        } else {
            fragment.loadPage(fragment.menuId, false)
        }
    }
}
