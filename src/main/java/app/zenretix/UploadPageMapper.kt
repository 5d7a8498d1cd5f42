/*
 * Maps a page of uploaded videos into EditItem rows for UploadAdapter. It keeps currentPage,
 * totalPageCount, pageSize and totalItemCount as received and builds each row with the
 * selectionMode current at arrival.
 */
package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.CinemaModel
import com.garlerix.model.MainModel

/**
 * Page mapper for my upload list
 */
class UploadPageMapper(
    private val onPage: (MainModel.Page<EditItem>) -> Unit,
    private val adapter: UploadAdapter
) : (MainModel.Page<CinemaModel.VideoItem>) -> Unit {
    override fun invoke(page: MainModel.Page<CinemaModel.VideoItem>) {
        val items = ArrayList<EditItem>(page.items.size)
        page.items.forEach { items.add(EditItem(adapter.selectionMode, it)) }
        val out = MainModel.Page(page.currentPage, page.totalPageCount, page.pageSize, page.totalItemCount, items)
        onPage(out)
    }
}
