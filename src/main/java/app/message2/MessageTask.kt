package app.message2

import java.util.TimerTask

/**
 * A delayed chat list refresh on a Timer thread: [kind] 0 (a family message arrived, its only use)
 * loads the new messages and tells the list.
 */
class MessageTask(private val repository: MessageRepository, private val kind: Int) : TimerTask() {
    override fun run() {
        repository.loadNewMessages(true)
    }
}
