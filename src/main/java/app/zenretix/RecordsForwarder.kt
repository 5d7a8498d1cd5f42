/*
 * Unwraps a page result and passes only its records list to the listener.
 */
package app.zenretix

import com.garlerix.model.CinemaModel
import com.garlerix.model.PageBean

internal class RecordsForwarder(
    private val listener: (List<CinemaModel.VideoItem>) -> Unit
) : Function1<PageBean<CinemaModel.VideoItem>, Unit> {
    override fun invoke(bean: PageBean<CinemaModel.VideoItem>) {
        listener.invoke(bean.records)
    }
}
