package app.chat

import com.garlerix.model.MessageModel

class SystemMessagesLoader(private val receiver: MessageModel) : S8.s_2 {
    override fun c(
        message: Any?,
        offset: Int?,
        count: Int?,
        onSuccess: Any?,
        onFailure: Any?
    ): Any {
        // Arguments arrive untyped. offset and count must be non-null or the !! throws, and the
        // callbacks must take one argument.
        @Suppress("UNCHECKED_CAST")
        receiver.loadSystemMessages(
            message as MessageModel.Message,
            offset!!,
            count!!,
            onSuccess as (Any?) -> Unit,
            onFailure as (Any?) -> Unit
        )
        return Unit
    }
}
