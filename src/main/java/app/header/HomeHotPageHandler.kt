/*
 * Banner callback for the hot tab: it replaces the cached banner items, then loads the first
 * channel page for the current menu.
 */
package app.header

import com.aldavia.boba.home.hall.newhall.HomeHotFragment
import com.garlerix.model.MainModel

class HomeHotPageHandler(private val fragment: HomeHotFragment) : (MainModel.Page<MainModel.Banner>) -> Unit {
    override fun invoke(page: MainModel.Page<MainModel.Banner>) {
        fragment.cache.items.clear()
        fragment.cache.items.addAll(page.items)
        fragment.loadPage(fragment.menuId, false)
    }
}
