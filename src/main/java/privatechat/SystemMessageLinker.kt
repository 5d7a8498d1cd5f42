package privatechat

import app.chat.list.FamilyMessageAdapter2
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.KotlinClassLinker
import com.garlerix.model.MessageModel
import kotlin.reflect.KClass

/**
 * Links every message of the room's system message list to FamilyMessageAdapter2.
 */
object SystemMessageLinker : KotlinClassLinker<MessageModel.Message> {
    override fun index(position: Int, item: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> =
        FamilyMessageAdapter2::class
}
