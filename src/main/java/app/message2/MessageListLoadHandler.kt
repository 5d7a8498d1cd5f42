/*
 * Turns a freshly loaded message list into at most three notification-entry writes. The first
 * system, family and PLAYWITH_ORDER message found are each queued through DatabaseProxy.postAction
 * with their matching writer. When notify is set, the family message is also moved to the head of
 * the repository's LiveData list.
 */
package app.message2

import com.google.gson.Gson
import com.garlerix.model.Logger
import com.garlerix.model.MessageModel.Message
import com.garlerix.model.MessageModel.MessageAffiliateType
import database.DatabaseProxy
import java.util.ArrayList

class MessageListLoadHandler(
    private val repository: MessageRepository,
    private val notify: Boolean
) : (List<Message>) -> Unit {
    override fun invoke(messages: List<Message>) {
        var systemWeight: Message? = null
        var orderWeight: Message? = null
        var familyWeight: Message? = null

        // Take the first message of each affiliate type
        for (i in 0 until messages.size) {
            val affiliate = messages[i].messageAffiliateType
            when (affiliate) {
                MessageAffiliateType.FAMILY -> {
                    if (familyWeight == null) {
                        familyWeight = messages[i]
                    }
                }
                MessageAffiliateType.PLAYWITH_ORDER -> {
                    if (orderWeight == null) {
                        orderWeight = messages[i]
                    }
                }
                MessageAffiliateType.SYSTEM -> {
                    if (systemWeight == null) {
                        systemWeight = messages[i]
                    }
                }
                else -> Unit
            }
            // Scanning stops once all three types are found. An empty list, or one that lacks a
            // type, leaves that holder null, and its write is skipped.
            if (systemWeight != null && familyWeight != null && orderWeight != null) {
                break
            }
        }

        systemWeight?.let {
            DatabaseProxy.postAction(SystemMessageWriter(it))
        }

        if (familyWeight != null) {
            Logger.d("家族消息数据 = ${Gson().toJson(familyWeight)}")
            if (notify && familyWeight.messageAffiliateType == MessageAffiliateType.FAMILY) {
                // Nothing is reordered while the LiveData holds no value yet.
                val currentList = repository.messages.getValue()
                if (currentList != null) {
                    // Move the family message to the top of the current list
                    val updatedList = ArrayList<Message>()
                    updatedList.add(familyWeight)
                    for (msg in currentList) {
                        // Any entry with the family message's id is dropped, so it appears only
                        // once; for example, [A, F, B] with F's id becomes [F, A, B].
                        if (msg.id != familyWeight.id) {
                            updatedList.add(msg)
                        }
                    }
                    repository.messages.postValue(updatedList)
                }
            }
            // The family writer is queued whether or not notify is set; notify only affects its
            // read status and the reorder.
            DatabaseProxy.postAction(FamilyMessageWriter(familyWeight, notify))
        }

        orderWeight?.let {
            DatabaseProxy.postAction(OrderMessageWriter(it))
        }
    }

}
