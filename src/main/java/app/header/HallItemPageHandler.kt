package app.header

import com.aldavia.boba.home.hall.newhall.BobaHallitemFragment
import com.garlerix.model.MainModel

/**
 * The hall list's banner response: replaces the banner section's items, then loads the first
 * channel page (whose response puts the banners at the head of page 1 of the first tab).
 */
class HallItemPageHandler(private val fragment: BobaHallitemFragment) : (MainModel.Page<MainModel.Banner>) -> Unit {
    override fun invoke(page: MainModel.Page<MainModel.Banner>) {
        fragment.titleRes.items.clear()
        fragment.titleRes.items.addAll(page.items)
        fragment.loadChannelPage(fragment.menuId, false)
    }
}
