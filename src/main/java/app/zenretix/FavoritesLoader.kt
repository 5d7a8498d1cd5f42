package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * Loads favourites. Pages go through FavoritesPageMapper before onSuccess, while errors reach
 * onError directly.
 */
class FavoritesLoader(
    private val adapter: FavoritesAdapter
) : (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit {
    /** last is the last item loaded so far, which the page request does not need. */
    override fun invoke(
        last: EditItem?,
        page: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<EditItem>) -> Unit,
        onError: (String) -> Unit
    ) {
        val mapper = FavoritesPageMapper(onSuccess, adapter)
        Models.cinemaModel.loadFavoritesVideo(null, page, pageSize, mapper) { onError(it.toString()) }
    }
}
