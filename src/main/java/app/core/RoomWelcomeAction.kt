package app.core

import app.chat3.ChatMessageStore
import app.chat3.TextMessageItem
import kotlin.jvm.internal.Ref

/**
 * Puts the room's welcome text into the chat once the room is joined (after the recent messages,
 * when those are loaded first). A blank text adds nothing; links in it are clickable.
 */
class RoomWelcomeAction(
    private val content: Ref.ObjectRef<String>,
    private val handler: RoomEventHandler
) : () -> Unit {
    override fun invoke() {
        val text = content.element
        if (!text.isNullOrBlank()) {
            ChatMessageStore.add(TextMessageItem(1, text, 0.toByte()))
        }
    }
}
