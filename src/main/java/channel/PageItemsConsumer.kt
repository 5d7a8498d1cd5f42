/*
 * Page callback that writes each received page's items into the items value of the given
 * ChannelCallback.
 */
package channel

import com.garlerix.model.MainModel

internal class PageItemsConsumer(private val viewModel: ChannelCallback) : (MainModel.Page) -> Unit {

    override fun invoke(page: MainModel.Page) {
        viewModel.items.value = page.items
    }
}
