/*
 * Calls the emoji callback only when the text is non-null and has a non-whitespace character.
 */
package app.seat

import app.room.tvcallbacks.SendEmojiAction

class RunIfNotBlank(
    val text: String?,
    val callback: SendEmojiAction
) : Function0<Unit> {
    override operator fun invoke() {
        val value: String? = text
        if (value != null && !value.isBlank()) {
            callback.invoke()
        }
    }
}
