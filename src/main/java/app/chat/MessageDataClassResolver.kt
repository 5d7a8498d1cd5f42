/*
 * Maps every message to OrderMessageAdapter, whatever its position or type, so a list using this
 * resolver binds all of its rows with one delegate.
 */
package app.chat

import app.chat.list.OrderMessageAdapter
import com.garlerix.model.MessageModel
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

object MessageDataClassResolver : Function2<Int, MessageModel.Message, KClass<out ItemViewDelegate<MessageModel.Message, *>>> {
    override fun invoke(position: Int, data: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> = OrderMessageAdapter::class

}
