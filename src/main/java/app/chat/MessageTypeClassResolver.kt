/*
 * Picks the view delegate class for a family message row from the message type alone; the position
 * is ignored. Membership applications get the operation delegate. Informational family events get
 * the plain family delegate. Sign and renewal invitations or applications get the chat-style
 * delegate.
 */
package app.chat

import app.chat.list.FamilyMessageAdapter
import app.chat.list.ChatMessageAdapter
import app.chat.list.OpMessageAdapter
import app.chat.list.UnknownMessageAdapter
import com.garlerix.model.MessageModel
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

object MessageTypeClassResolver : Function2<Int, MessageModel.Message, KClass<out ItemViewDelegate<MessageModel.Message, *>>> {
    override fun invoke(position: Int, data: MessageModel.Message): KClass<out ItemViewDelegate<MessageModel.Message, *>> {
        return when (data.type) {
            MessageModel.MessageType.MemberApplication -> OpMessageAdapter::class
            MessageModel.MessageType.FamilyBroadcast,
            MessageModel.MessageType.MemberAccepted,
            MessageModel.MessageType.MemberQuit,
            MessageModel.MessageType.MemberRemoved,
            MessageModel.MessageType.FamilyDisbanded,
            MessageModel.MessageType.FamilyAdminRescindContract -> FamilyMessageAdapter::class

            // Any type not listed, including newly added ones, falls through to
            // UnknownMessageAdapter. Each class returned here must be registered with the
            // multitype adapter.
            MessageModel.MessageType.FamilyAdminInviteSign,
            MessageModel.MessageType.FamilyAdminInviteRenewal,
            MessageModel.MessageType.FamilyBroadCasterApplyRenewal,
            MessageModel.MessageType.FamilyBroadCasterApplySign -> ChatMessageAdapter::class
            else -> UnknownMessageAdapter::class
        }
    }
}
