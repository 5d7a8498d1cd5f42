package app.family.message

import android.content.Intent
import com.aldavia.boba.home.message.OrderMessageListFragment
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.MessageModel

/**
 * A tapped order message is marked read in the list and opens its order's detail (typeIndex 0
 * for the client's order, 1 for the server's). Other types open nothing.
 */
class OrderMessageClickAction(private val fragment: OrderMessageListFragment) : (MessageModel.Message, Int) -> Unit {
    override fun invoke(message: MessageModel.Message, position: Int) {
        val orderNo = message.msgTargetId ?: return
        val typeIndex = when (message.type) {
            MessageModel.MessageType.PlayWithOrderClientType -> 0
            MessageModel.MessageType.PlayWithOrderServerType -> 1
            else -> return
        }
        val items = fragment.pages.getItems()
        if (items.getOrNull(position)?.msgTargetId == orderNo) {
            items[position] = message.copy(isRead = true)
            fragment.adapter.notifyItemChanged(position)
        }
        fragment.startActivity(
            Intent(fragment.context, MyOrdersDetailActivity::class.java)
                .putExtra("skillNo", orderNo)
                .putExtra("typeIndex", typeIndex)
        )
    }
}
