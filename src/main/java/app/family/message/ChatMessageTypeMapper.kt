package app.family.message

import app.chat.list.FamilyMessageAdapter2
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import com.garlerix.model.MessageModel
import kotlin.reflect.KClass

/**
 * Links every message of the system message list to its one view, FamilyMessageAdapter2.
 */
class ChatMessageTypeMapper : KotlinClassLinker<MessageModel.Message> {
    override fun index(position: Int, item: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> =
        FamilyMessageAdapter2::class

    companion object {
        @JvmField
        val INSTANCE = ChatMessageTypeMapper()
    }
}
