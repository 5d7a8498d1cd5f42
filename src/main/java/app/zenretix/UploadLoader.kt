package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.MainModel
import com.garlerix.model.Models

/**
 * Loads my uploads. Pages pass through UploadPageMapper, and errors go straight to onError.
 */
class UploadLoader(
    private val adapter: UploadAdapter
) : (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit {
    /** last is the last item loaded so far, which the page request does not need. */
    override fun invoke(
        last: EditItem?,
        page: Int,
        pageSize: Int,
        onSuccess: (MainModel.Page<EditItem>) -> Unit,
        onError: (String) -> Unit
    ) {
        val mapper = UploadPageMapper(onSuccess, adapter)
        Models.cinemaModel.loadMyUploadVideo(null, page, pageSize, mapper) { onError(it.toString()) }
    }
}
