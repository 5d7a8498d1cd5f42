package app.svga

import android.app.Activity
import app.chat.model.NotificationEntry
import app.room.tvcallbacks.GameRoomUserAction
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import database.DatabaseProxy

/**
 * Shared callback; [kind] selects what is done with [target] and the value. Kind 12, the room
 * conversation dialog's row action: that conversation and its messages are deleted (GameRoomUserAction's
 * delete, on the database thread).
 * Kind 7, the gift wall's title bar (MyGiftActivity): back closes the screen.
 * Other kinds are added by the screens that use them.
 */
class DownloadProgressCallback(val target: Any?, private val kind: Int) : Function1<Any?, Any?>, OnTitleBarListener {
    /** Kind 1, the music manager's download callback: the manager (MusicDownloadManager) its songs' downloads report to. */
    @JvmField
    val store: Any? = target

    override fun onLeftClick(titleBar: TitleBar) {
        if (kind == 7) (target as Activity).finish()
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            12 -> {
                val account = (value as NotificationEntry).account
                DatabaseProxy.postAction { GameRoomUserAction(account, 4)(null) }
            }
        }
        return Unit
    }
}
