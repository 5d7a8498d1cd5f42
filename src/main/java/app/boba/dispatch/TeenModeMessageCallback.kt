/*
 * Receives a success flag and a message. On success it runs the password dialog's callback, if one
 * is set. On failure, kind 0 shows the message as a toast and any other kind passes it to
 * TeenModePasswordDialog.shakeDotsAndSubmit.
 */
package app.boba.dispatch

import com.aldavia.boba.user.login.teenMode.TeenModePasswordDialog
import app.util.toast.CommonUtils

class TeenModeMessageCallback(
    private val dialog: TeenModePasswordDialog,
    private val kind: Int
) : Function2<Boolean, String, Unit> {
    override fun invoke(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            dialog.callback?.invoke()
        } else {
            when (kind) {
                0 -> {
                    CommonUtils.showCommonToast(message)
                }

                else -> {
                    TeenModePasswordDialog.shakeDotsAndSubmit(dialog, message)
                }
            }
        }
    }
}
