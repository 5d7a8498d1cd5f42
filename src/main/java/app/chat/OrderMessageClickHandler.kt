/*
 * Opens the order detail screen for a clicked play-with order message and marks the row read
 * first. Client-side orders map to type index 0 and server-side orders to 1. Other types, or a
 * missing msgTargetId, do nothing.
 */
package app.chat

import android.content.Intent
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.room.privateChat.OrderMessagesFragment
import com.garlerix.model.MessageModel

class OrderMessageClickHandler(private val fragment: OrderMessagesFragment) : Function2<MessageModel.Message, Int, Unit> {
    override fun invoke(data: MessageModel.Message, position: Int) {
        val msgTargetId = data.msgTargetId
        val type = when (data.type) {
            MessageModel.MessageType.PlayWithOrderClientType -> 0
            MessageModel.MessageType.PlayWithOrderServerType -> 1
            else -> null
        }

        if (msgTargetId != null && type != null) {
            // The row is changed only if the item at that position still has the same msgTargetId.
            // getOrNull yields null for an out-of-range position, which skips the update.
            val oldMessage = fragment.pages.getItems().getOrNull(position)
            if (oldMessage?.msgTargetId == msgTargetId) {
                // copy keeps every other field, so only isRead changes before that single row is
                // redrawn.
                fragment.pages.getItems().set(position, data.copy(isRead = true))
                fragment.adapter.notifyItemChanged(position)
            }

            fragment.startActivity(Intent(fragment.context, MyOrdersDetailActivity::class.java).apply {
                putExtra("skillNo", msgTargetId)
                putExtra("typeIndex", type)
            })
        }
    }
}
