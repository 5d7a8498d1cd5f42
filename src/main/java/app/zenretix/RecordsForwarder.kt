package app.zenretix

import app.click.UiActionHandler
import com.garlerix.model.PageBean

/**
 * Hands only the page's records, not the whole PageBean, to the listener.
 */
internal class RecordsForwarder(
    private val listener: UiActionHandler
) : Function1<PageBean<*>, Unit> {
    override fun invoke(bean: PageBean<*>) {
        listener.invoke(bean.records)
    }
}
