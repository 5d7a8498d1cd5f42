package account

import app.util.toast.CommonUtils

/**
 * The account deletion's outcome: on success the model has already logged out (the logout handler
 * leaves the screen); a failure shows its message.
 */
object DeleteAccountCallback : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        }
    }
}
