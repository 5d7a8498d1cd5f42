/*
 * Wraps MessageModel as a function value that forwards each call to loadOrderMessages.
 */
package app.chat

import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel

/** The order list's page loader, as MainModel.Pages calls it: MessageModel.loadOrderMessages. */
class MessageLoadFunction(private val messageModel: MessageModel) :
    (MessageModel.Message?, Int, Int, (MainModel.Page<MessageModel.Message>) -> Unit, (String) -> Unit) -> Unit {
    /**
     * The message, page, page size and both callbacks are passed unchanged. Results arrive only
     * through onSuccess or onFailure.
     */
    override fun invoke(message: MessageModel.Message?, page: Int, pageSize: Int, onSuccess: (MainModel.Page<MessageModel.Message>) -> Unit, onFailure: (String) -> Unit) {
        messageModel.loadOrderMessages(message, page, pageSize, onSuccess, onFailure)
    }

}
