/*
 * Turns a page of videos from the favorites request into a page of EditItem rows. It copies the
 * page counters unchanged and passes the adapter's selectionMode as read when the page arrives,
 * then hands the result to onPage.
 */
package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.CinemaModel
import com.garlerix.model.MainModel

/**
 * Page mapper for favorites list
 */
class FavoritesPageMapper(
    private val onPage: (MainModel.Page<EditItem>) -> Unit,
    private val adapter: FavoritesAdapter
) : (MainModel.Page<CinemaModel.VideoItem>) -> Unit {
    override fun invoke(page: MainModel.Page<CinemaModel.VideoItem>) {
        val items = ArrayList<EditItem>(page.items.size)
        page.items.forEach { items.add(EditItem(adapter.selectionMode, it)) }
        val out = MainModel.Page(page.currentPage, page.totalPageCount, page.pageSize, page.totalItemCount, items)
        onPage(out)
    }
}
