package app.message2

import database.DatabaseProxy
import database.QueryMessagesByTime

// Updates the stored message sent at [timestamp]: kind 0 stores status 1, any other kind status 0
internal class MessageStatusCallback(
    private val timestamp: Long,
    private val kind: Int
) : (String) -> Unit {
    /**
     * The content is unused; only the send timestamp picks the message. MessageRepository passes
     * kind 1 on success, so success stores 0 and failure 1.
     */
    override fun invoke(content: String) {
        when (kind) {
            0 -> {
                val queryTask = QueryMessagesByTime(timestamp, 1)
                DatabaseProxy.getExecutor().execute(queryTask)
            }
            else -> {
                val queryTask = QueryMessagesByTime(timestamp, 0)
                DatabaseProxy.getExecutor().execute(queryTask)
            }
        }
    }
}
