package loginflow

import app.login2.QqLogoutLoginAction
import app.login2.WechatLogoutLoginAction
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.UserModel

/** The login dialog's restart with the login method it was given (written from its caller): QQ or WeChat runs again. */
class AutoLoginAction private constructor() : (LoginDialog) -> Unit {
    override fun invoke(dialog: LoginDialog) {
        if (dialog.getLoginArgs()?.loginMethod == UserModel.LoginMethod.QQ) QqLogoutLoginAction(dialog)() else WechatLogoutLoginAction(dialog)()
    }

    companion object {
        @JvmField
        val INSTANCE = AutoLoginAction()
    }
}
