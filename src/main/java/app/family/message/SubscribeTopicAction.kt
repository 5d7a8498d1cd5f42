package app.family.message

import database.DatabaseProxy

/**
 * The message lists' shared actions. SYSTEM, ORDER and PAUSE_LISTENER (the family list, as it
 * pauses) run on the database thread and mark their list's conversation read; the system list's
 * row click (SYSTEM_MESSAGE_CLICK) opens nothing.
 */
class SubscribeTopicAction private constructor(private val account: String?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (account != null) (p1 as DatabaseProxy).clearUnread(account)
    }

    companion object {
        @JvmField
        val SYSTEM = SubscribeTopicAction("10001.system")

        @JvmField
        val ORDER = SubscribeTopicAction("10002.order")

        @JvmField
        val PAUSE_LISTENER = SubscribeTopicAction("10000.family")

        @JvmField
        val SYSTEM_MESSAGE_CLICK = SubscribeTopicAction(null)
    }
}
