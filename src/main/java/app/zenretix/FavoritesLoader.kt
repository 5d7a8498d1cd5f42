package app.zenretix

import com.garlerix.model.Models

/**
 * Loads favourites. Pages go through FavoritesPageMapper before onSuccess, while errors reach
 * onError directly.
 */
class FavoritesLoader(
    private val adapter: FavoritesAdapter
) : (Int, Int, (Any?) -> Unit, (Any?) -> Unit) -> Unit {
    override fun invoke(
        page: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    ) {
        val mapper = FavoritesPageMapper(onSuccess, adapter)
        Models.cinemaModel.loadFavoritesVideo(null, page, pageSize, mapper, onError)
    }
}
