package app.family.message

import app.chat.list.ChatMessageAdapter
import app.chat.list.FamilyMessageAdapter
import app.chat.list.OpMessageAdapter
import app.chat.list.UnknownMessageAdapter
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import com.garlerix.model.MessageModel
import kotlin.reflect.KClass

/**
 * Links a family message to its view by type (FamilyMessageTypeMap's cases): member applications
 * to OpMessageAdapter, notices to FamilyMessageAdapter, sign and renewal messages to
 * ChatMessageAdapter, anything else to UnknownMessageAdapter.
 */
class MessageTypeToClassMapper : KotlinClassLinker<MessageModel.Message> {
    override fun index(position: Int, item: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> =
        when (FamilyMessageTypeMap.`$SwitchMap$com$garlerix$model$MessageModel$MessageType`[item.type.ordinal]) {
            7 -> OpMessageAdapter::class
            1, 2, 3, 4, 5, 6 -> FamilyMessageAdapter::class
            8, 9, 10, 11 -> ChatMessageAdapter::class
            else -> UnknownMessageAdapter::class
        }

    companion object {
        @JvmField
        val INSTANCE = MessageTypeToClassMapper()
    }
}
