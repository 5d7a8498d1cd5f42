package app.family.message

import com.aldavia.boba.home.message.OrderMessageListFragment
import com.garlerix.model.MessageModel

/**
 * Shows the order list's pages: the adapter gets all loaded messages and is redrawn.
 */
class OrderListUpdater(private val fragment: OrderMessageListFragment) : (Int, List<MessageModel.Message>) -> Unit {
    override fun invoke(page: Int, items: List<MessageModel.Message>) {
        fragment.adapter.items = fragment.pages.getItems()
        fragment.adapter.notifyDataSetChanged()
    }
}
