/*
 * Failure callback for message loads, with behaviour chosen by its code. Code 0 (noOp) ignores the
 * error; any other code (logFailure uses 1) writes a fixed info log and leaves out the error text.
 */
package app.message2

import android.util.Log

internal class MessageLoadFailureHandler(
    private val message: Int
) : (String) -> Unit {
    public companion object {
        public val noOp: MessageLoadFailureHandler = MessageLoadFailureHandler(0)

        public val logFailure: MessageLoadFailureHandler = MessageLoadFailureHandler(1)
    }

    public override fun invoke(error: String) {
        when (message) {
            0 -> {}
            else -> Log.i(
                "MessageRepository",
                "loadFamilyNewMessage onFailure"
            )
        }
    }
}
