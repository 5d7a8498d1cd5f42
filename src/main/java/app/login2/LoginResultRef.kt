/*
 * Adapts the four-argument login callback to LoginDialog.onLoginResult, passing the message and
 * then the success flag, and ignores the result code.
 */
package app.login2

import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.ResultCode

class LoginResultRef : (LoginDialog, Boolean, String, ResultCode?) -> Unit {
    companion object {
        val loginResultRef = LoginResultRef()
    }

    override fun invoke(p1: LoginDialog, p2: Boolean, p3: String, p4: ResultCode?) {
        p1.onLoginResult(p3, p2)
    }
}
