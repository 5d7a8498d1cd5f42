package clickhandlers

import androidx.fragment.app.Fragment
import com.aldavia.boba.room.privateChat.ChatListDialogFragment

/**
 * The back button of a page inside the room's conversation dialog (kind 4: the order list): the
 * dialog steps back to its conversation list. Outside that dialog the tap does nothing.
 */
class BackClickHandler(private val fragment: Fragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
    }
}
