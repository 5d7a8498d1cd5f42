package app.zenretix

import com.garlerix.model.Models

/**
 * Loads my uploads. Pages pass through UploadPageMapper, and errors go straight to onError.
 */
class UploadLoader(
    private val adapter: UploadAdapter
) : (Int, Int, (Any?) -> Unit, (Any?) -> Unit) -> Unit {
    override fun invoke(
        page: Int,
        pageSize: Int,
        onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit
    ) {
        val mapper = UploadPageMapper(onSuccess, adapter)
        Models.cinemaModel.loadMyUploadVideo(null, page, pageSize, mapper, onError)
    }
}
