package counters

import app.family.message.SubscribeTopicAction
import com.garlerix.model.MessageModel
import database.DatabaseProxy

/** Clears a message group's unread count: its conversation is marked read on the database thread. */
object MessageCountManager {
    fun clearMessageCount(type: MessageModel.MessageAffiliateType) {
        val action = when (type) {
            MessageModel.MessageAffiliateType.SYSTEM -> SubscribeTopicAction.SYSTEM
            MessageModel.MessageAffiliateType.FAMILY -> SubscribeTopicAction.PAUSE_LISTENER
            MessageModel.MessageAffiliateType.PLAYWITH_ORDER -> SubscribeTopicAction.ORDER
            MessageModel.MessageAffiliateType.UNKNOWN -> return
        }
        DatabaseProxy.postAction(action)
    }
}
