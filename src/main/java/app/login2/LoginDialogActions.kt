package app.login2

import com.aldavia.boba.user.login.LoginDialog

/** The login dialog's actions (written from its callers): on the splash screen a login's result goes to the dialog. */
object LoginDialogActions {
    val splashAction: (LoginDialog, Boolean, String) -> Unit = { dialog, success, message -> dialog.onLoginResult(message, success) }
}
