/*
 * Sends a ban message with the stored target id and reason, then maps the send outcome onto the
 * caller's (success, message) callback.
 */
package com.garlerix.model

internal class BanUserHandler(
    private val targetUserId: String,
    private val reason: String,
    private val onResult: (Boolean, String) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any code other than 3 or 4 keeps the reported flag and passes the code as text, so code
        // 6 yields (success, "6").
        Models.messageModel.sendBanMessage(
            targetUserId,
            reason,
            { success, code ->
                // Codes 3 and 4 are reported as a successful send
                when (code) {
                    3 -> onResult.invoke(true, "")
                    4 -> onResult.invoke(true, "")
                    else -> onResult.invoke(success, code.toString())
                }
            }
        )
    }

}
