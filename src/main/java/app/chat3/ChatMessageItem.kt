package app.chat3

import android.view.View

/**
 * One message of the room chat: the layout it is shown in for a display mode, and how it fills that
 * layout.
 */
interface ChatMessageItem {
    fun layoutId(mode: DisplayMode): Int

    /** Whether the logged-in user sent it. */
    fun isSelf(): Boolean

    fun bind(view: View)
}
