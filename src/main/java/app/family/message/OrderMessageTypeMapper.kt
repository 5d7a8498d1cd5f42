/*
 * Tells the multitype list which delegate binds each order message; the single INSTANCE serves
 * every list that uses this mapper.
 */
package app.family.message

import app.chat.list.OrderMessageAdapter
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import com.garlerix.model.MessageModel
import kotlin.reflect.KClass

/**
 * Links every message of the order message list to OrderMessageAdapter.
 */
class OrderMessageTypeMapper : KotlinClassLinker<MessageModel.Message> {
    /**
     * Position and item are both ignored, so every row, whatever its message type, binds with
     * OrderMessageAdapter.
     */
    override fun index(position: Int, item: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> =
        OrderMessageAdapter::class

    companion object {
        @JvmField
        val INSTANCE = OrderMessageTypeMapper()
    }
}
