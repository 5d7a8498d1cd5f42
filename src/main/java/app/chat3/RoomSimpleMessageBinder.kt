/*
 * Renders a one-line room message: the user's nickname with up to two medal tags and optional
 * text, shown in ChatTagView's simple mode. A debounced click action is attached to the tag view.
 */
package app.chat3

import android.view.View
import android.widget.FrameLayout
import app.family.ui2.SwitchableClickAction
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.framework.res.widget.ChatTagView
import com.garlerix.model.UserIncompleteInfo

class RoomSimpleMessageBinder(
    val user: UserIncompleteInfo,
    private val text: String?
) : ChatMessageItem {

    override fun layoutId(mode: DisplayMode) = when (mode) {
        DisplayMode.ROOM_FULL_SCREEN -> R.layout.message_room_simple
        DisplayMode.ROOM_SIMPLE -> R.layout.message_room_simple
    }

    override fun isSelf() = false

    override fun bind(view: View) {
        val tagView = view.findViewById<ChatTagView>(R.id.chatTagView)!!
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.chatTagView)
            )
        // bind requires the root view itself to be a FrameLayout, and this cast throws
        // ClassCastException otherwise.
        val container = view as FrameLayout
        // the last matching medal wins
        val treasureEntity = user.medals
            ?.lastOrNull { it.levelIconName?.startsWith("treasure", ignoreCase = true) == true }?.tagModel()
        val charmEntity = user.medals
            ?.lastOrNull { it.levelIconName?.startsWith("charm", ignoreCase = true) == true }?.tagModel()
        tagView.bindTags(treasureEntity, charmEntity, nickName = user.nickName, content = text, isSimple = true)
        tagView.setDebouncedClick(SwitchableClickAction(13, view, this))
    }
}
