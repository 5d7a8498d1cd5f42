package app.chat

import app.util.FiveArgAction
import com.garlerix.model.MessageModel

class MessageLoadFunction(private val messageModel: MessageModel) : FiveArgAction<MessageModel.Message, Int, Int, Function1<Any?, Any?>, Function1<Any?, Any?>> {
    override fun invoke(message: MessageModel.Message?, page: Int?, pageSize: Int?, onSuccess: Function1<Any?, Any?>?, onFailure: Function1<Any?, Any?>?) {
        // page and pageSize must be non-null, because a null one throws before loading starts.
        messageModel.loadOrderMessages(message, page!!, pageSize!!, onSuccess, onFailure)
    }

}
