/*
 * Returns FamilyMessageAdapter2::class for every call, whatever the position or message.
 */
package app.chat

import app.chat.list.FamilyMessageAdapter2
import com.garlerix.model.MessageModel
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass

object MessageDataClassProvider : Function2<Int, MessageModel.Message, KClass<*>> {

    override fun invoke(position: Int, data: MessageModel.Message): KClass<*> {
        return FamilyMessageAdapter2::class
    }
}
