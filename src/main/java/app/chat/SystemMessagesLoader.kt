package app.chat

import com.garlerix.model.MainModel
import com.garlerix.model.MessageModel

/** The system list's page loader, as MainModel.Pages calls it: MessageModel.loadSystemMessages. */
class SystemMessagesLoader(private val receiver: MessageModel) :
    (MessageModel.Message?, Int, Int, (MainModel.Page<MessageModel.Message>) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        message: MessageModel.Message?,
        offset: Int,
        count: Int,
        onSuccess: (MainModel.Page<MessageModel.Message>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Each call's five arguments, callbacks included, are forwarded unchanged. Page results
        // and errors arrive only through those callbacks, since this returns nothing.
        receiver.loadSystemMessages(message, offset, count, onSuccess, onFailure)
    }
}
