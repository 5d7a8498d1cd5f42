/*
 * Adapts a four-argument login callback to LoginDialog.onLoginResult, passing the message before
 * success and ignoring the result code.
 */
package app.login2

import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.ResultCode

object LoginResultFunction : Function4<LoginDialog, Boolean, String, ResultCode?, Unit> {
    override fun invoke(
        loginDialog: LoginDialog,
        success: Boolean,
        message: String,
        resultCode: ResultCode?
    ) {
        loginDialog.onLoginResult(message, success)
    }
}
