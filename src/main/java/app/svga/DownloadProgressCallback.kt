package app.svga

import app.chat.model.NotificationEntry
import database.DatabaseProxy

/**
 * Shared callback; [kind] selects what is done with [target] and the value. Kind 12, the room
 * conversation dialog's row action: that conversation leaves the list (on the database thread).
 * Other kinds are added by the screens that use them.
 */
class DownloadProgressCallback(val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /** Kind 1, the music manager's download callback: the manager (MusicDownloadManager) its songs' downloads report to. */
    @JvmField
    val store: Any? = target

    override fun invoke(value: Any?): Any? {
        when (kind) {
            12 -> {
                val account = (value as NotificationEntry).account
                DatabaseProxy.postAction { DatabaseProxy.getCache().remove(account) }
            }
        }
        return Unit
    }
}
