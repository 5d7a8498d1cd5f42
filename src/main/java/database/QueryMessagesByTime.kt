package database

/** Stores [sendState] on the messages sent at [timestamp]: 0 once sent, 1 when sending failed. */
class QueryMessagesByTime(
    private val timestamp: Long,
    private val sendState: Int
) : () -> Unit {
    override fun invoke() {
        val messageDao = DatabaseProxy.messageDao
        for (message in messageDao.messagesAtTime(timestamp)) {
            message.sendState = sendState
            messageDao.updateMessage(message)
        }
    }
}
